/*
 * Lets the user pick one of three transaction-verification modes: never asking for the password,
 * skipping it for six hours, or asking on every trade. Each option passes its index to
 * AppTools.showVisible along with the three indicator images and rewrites the tip text. Nothing in
 * this class stores the choice. regNext just closes the screen.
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
 * 设置交易验证
 */

public class SetTransactionvalidationAc extends BaseAc {

    private ImageView img1,img2,img3;
    private TextView tipsText;
    private Context context;
    /**
     * Filled in onCreate in the order img1, img2, img3, so indices 0 to 2 in onClick match the
     * three option rows.
     */
    List<ImageView> imgView =new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_transactionset);
        showGoBackBtns();
        setTitleText("交易验证设置");
        context =this;
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        tipsText = (TextView) findViewById(R.id.transactionText);
        context =this;

        imgView.add(img1);
        imgView.add(img2);
        imgView.add(img3);

    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.transactionSelect1:
                // Index 0 refers to img1, the first image added to imgView.
                AppTools.showVisible(imgView,0);
                tipsText.setText("当前设置:用不输入交易密码");
                break;
            case R.id.transactionSelect2:
                AppTools.showVisible(imgView,1);
                tipsText.setText("当前设置:6小时内免输入资金密码");
                break;
            case R.id.transactionSelect3:
                AppTools.showVisible(imgView,2);
                tipsText.setText("当前设置:每次交易均验证资金密码");
                break;
            // Confirming only finishes the activity.
            case R.id.regNext:
                finish();
                break;
        }
    }




}
