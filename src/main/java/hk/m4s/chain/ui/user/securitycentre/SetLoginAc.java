/*
 * Lets the user pick one of four login verification modes. onCreate collects the four selection
 * images into imgView. Each select click passes an index from 0 to 3, together with that list, to
 * AppTools.showVisible, then writes the matching description into tipsText. The choice changes
 * only the views shown on this screen, and regNext closes it.
 */
package hk.m4s.chain.ui.user.securitycentre;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppTools;

import hk.m4s.chain.R;

import java.util.ArrayList;
import java.util.List;

public class SetLoginAc extends BaseAc {
    private Context context;
    private ImageView btn1, btn2, btn3, btn4;
    private TextView tipsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_loginset);
        showGoBackBtns();
        setTitleText("登录验证设置");

        btn1 = (ImageView) findViewById(R.id.btn1);
        btn2 = (ImageView) findViewById(R.id.btn2);
        btn3 = (ImageView) findViewById(R.id.btn3);
        btn4 = (ImageView) findViewById(R.id.btn4);
        tipsText = (TextView) findViewById(R.id.tipsText);
        context = this;
        // Insertion order fixes each index: btn1 is 0 through btn4 at 3, matching the indexes the
        // select cases pass.
        imgView.add(btn1);
        imgView.add(btn2);
        imgView.add(btn3);
        imgView.add(btn4);

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regNext:
                finish();
                break;
            case R.id.select1:
                // Index 0 selects btn1, the password-only mode named in the tip text.
                AppTools.showVisible(imgView,0);
                tipsText.setText("当前设置:密码");
                break;
            case R.id.select2:
                AppTools.showVisible(imgView,1);
                tipsText.setText("当前设置:密码+Google验证码");
                break;
            case R.id.select3:
                AppTools.showVisible(imgView,2);
                tipsText.setText("当前设置:密码+异地登录验证");
                break;
            case R.id.select4:
                AppTools.showVisible(imgView,3);
                tipsText.setText("当前设置:密码+Google验证码+异地登录验证");

                break;
            default:
                break;
        }
    }

    /**
     * A 1-based variant that toggles the four images directly: ID 1 shows btn1 and hides the
     * others, and so on up to 4. Any other ID changes nothing.
     */
    public void showVisible(int ID){
        if (ID == 1) {

            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            btn4.setVisibility(View.GONE);
        } else if (ID == 2) {

            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.GONE);
            btn4.setVisibility(View.GONE);
        } else if (ID == 3) {

            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.GONE);
        } else if (ID == 4) {

            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            btn4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so the adds in
     * onCreate find the list ready even though it is declared last.
     */
    List<ImageView> imgView = new ArrayList<>();

}
