/*
 * Shows which of three level badges applies, chosen from the "userInfoLevel" string extra sent by
 * the profile screen.
 */
package hk.m4s.chain.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

public class VipLeavlAc extends BaseAc {

    private ImageView level1;
    private ImageView level2;
    private ImageView level3;
    private Context contex;
    private String userInfoLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_viplevel);
        contex=this;
        showGoBackBtns();
        setTitleText("个人设置");
        userInfoLevel=getIntent().getStringExtra("userInfoLevel");
        level1=(ImageView)findViewById(R.id.level1);
        level2=(ImageView)findViewById(R.id.level2);
        level3=(ImageView)findViewById(R.id.level3);
        // Exactly one of the three images is made visible for "1", "2" or "3"; any other value
        // leaves all three as the layout sets them.
        if (userInfoLevel.equals("1")){
            level1.setVisibility(View.VISIBLE);
            level2.setVisibility(View.GONE);
            level3.setVisibility(View.GONE);
        }else if (userInfoLevel.equals("2")){
            level1.setVisibility(View.GONE);
            level2.setVisibility(View.VISIBLE);
            level3.setVisibility(View.GONE);
        }else if (userInfoLevel.equals("3")){
            level1.setVisibility(View.GONE);
            level2.setVisibility(View.GONE);
            level3.setVisibility(View.VISIBLE);
        }
    }
}
