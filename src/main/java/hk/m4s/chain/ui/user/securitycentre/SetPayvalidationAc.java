/*
 * Lets the user pick one of three payment-verification modes. Each option row passes its index to
 * AppTools.showVisible, which receives the list of three indicator images, and updates the tip
 * text. Nothing in this class stores or sends the choice. regNext only closes the screen.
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

/**
 * 设置支付验证
 */

public class SetPayvalidationAc extends BaseAc {

    private ImageView img1,img2,img3;
    private TextView tipsText;
    private Context context;
    /**
     * The add order in onCreate fixes the indices: img1 is 0, img2 is 1 and img3 is 2, which is
     * what the option cases pass to AppTools.showVisible.
     */
    List<ImageView> imgView =new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_payset);
        showGoBackBtns();
        setTitleText("支付验证设置");
        context =this;
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        tipsText = (TextView) findViewById(R.id.payText);
        context =this;

        imgView.add(img1);
        imgView.add(img2);
        imgView.add(img3);

    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.paySelect1:
                // Index 0 refers to img1, the first image added to imgView.
                AppTools.showVisible(imgView,0);
                tipsText.setText("当前设置:资金密码+动态验证码");
                break;
            case R.id.paySelect2:
                AppTools.showVisible(imgView,1);
                tipsText.setText("当前设置:资金密码+Google验证码");
                break;
            case R.id.paySelect3:
                AppTools.showVisible(imgView,2);
                tipsText.setText("当前设置:资金密码+动态验证码+Google验证码");
                break;
            // Confirming only finishes the activity, with no request or saved value.
            case R.id.regNext:
                finish();
                break;
        }
    }




}
