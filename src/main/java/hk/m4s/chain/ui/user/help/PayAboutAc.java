/*
 * Payment help menu. Each entry opens HelpWebAc with its own "title" extra and no "url", so only
 * the title differs and both load the default help page.
 */
package hk.m4s.chain.ui.user.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

/**
 * 支付相关
 *
 */

public class PayAboutAc extends BaseAc {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_payabout);
        setTitleText("支付相关");
        showGoBackBtns();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chageShop://转账
                Intent intent = new Intent(this,HelpWebAc.class);
                intent.putExtra("title","地址相关");
                startActivity(intent);
                break;
            case R.id.zhBill://账单
                Intent intent1 = new Intent(this,HelpWebAc.class);
                intent1.putExtra("title","钱包相关");
                startActivity(intent1);
                break;
        }
    }
}
