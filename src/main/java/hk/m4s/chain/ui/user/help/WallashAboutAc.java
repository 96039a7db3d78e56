/*
 * Wallet help menu. Each of the four entries opens HelpWebAc with a "title" extra and no "url", so
 * every entry loads the default help page and only the title differs; financeCenter reuses the
 * wallet title that the payment menu's bill entry also sends.
 */
package hk.m4s.chain.ui.user.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

/**
 * 钱包相关
 *
 */

public class WallashAboutAc extends BaseAc {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_wallashabout);
        setTitleText("钱包相关");
        showGoBackBtns();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.intentSecurity://地址
                Intent intent = new Intent(this,HelpWebAc.class);
                intent.putExtra("title","地址相关");
                startActivity(intent);
                break;
            case R.id.intentJy://交易
                Intent intent1 = new Intent(this,HelpWebAc.class);
                intent1.putExtra("title","交易相关");
                startActivity(intent1);
                break;
            case R.id.intentRed://红包
                Intent intent2 = new Intent(this,HelpWebAc.class);
                intent2.putExtra("title","红包相关");
                startActivity(intent2);
                break;
            case R.id.financeCenter://金融中心
                Intent intent3 = new Intent(this,HelpWebAc.class);
                intent3.putExtra("title","钱包相关");
                startActivity(intent3);
                break;
        }
    }
}
