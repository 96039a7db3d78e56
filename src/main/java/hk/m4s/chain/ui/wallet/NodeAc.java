/*
 * Shows the NODE mining screen with a repeating rotation animation on the centre image. The title
 * bar's turn-off control is hidden but still given a listener that opens ChageUserAc with the
 * title "NODE". The more button opens NodeMoreAc.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

public class NodeAc extends BaseAc{


    TextView avcAddre;
    private Context contex;
    private ImageView insdeRote;
    Animation mAnimation;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_dauac);
        showGoBackBtns();
        setTitleText("NODE挖矿页面");
        contex=this;
        insdeRote=findViewById(R.id.insdeRote);
        // The animation loaded from R.anim.rotaterepeat starts at once and runs as long as the
        // view shows it.
        mAnimation = AnimationUtils.loadAnimation(contex, R.anim.rotaterepeat);
        insdeRote.startAnimation(mAnimation);


        getTurnOff().setVisibility(View.GONE);
        getTurnOff().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NodeAc.this,ChageUserAc.class);
                intent.putExtra("title","NODE");
                startActivity(intent);
            }
        });


    }

    public void onClick(View v){
        switch (v.getId()){
            case R.id.dauMore:
                startActivity(new Intent(this,NodeMoreAc.class));
                break;
        }
    }


}
