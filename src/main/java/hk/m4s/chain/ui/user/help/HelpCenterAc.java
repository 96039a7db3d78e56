/*
 * Help-center menu: onClick maps each entry's view id to a screen. It opens NewEntryAc directly,
 * and PayAboutAc, WallashAboutAc or HelpWebAc with a "title" extra. PayAboutAc and WallashAboutAc
 * set fixed titles in onCreate and don't read that extra, while HelpWebAc uses it as its title.
 */
package hk.m4s.chain.ui.user.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

/**
 * 帮助中心
 *
 */

public class HelpCenterAc extends BaseAc {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_helpcenter);
        setTitleText("帮助中心");
        showGoBackBtns();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newEntry://新手入门
                startActivity(new Intent(this,NewEntryAc.class));
                break;
            case R.id.payAbout://支付相关
                Intent intent = new Intent(this,PayAboutAc.class);
                intent.putExtra("title","支付相关");
                startActivity(intent);
                break;
            case R.id.intentWallash://钱包相关
                Intent intent1 = new Intent(this,WallashAboutAc.class);
                intent1.putExtra("title","钱包相关");
                startActivity(intent1);
                break;
            case R.id.findAbout://发现相关
                // No "url" extra is passed, so HelpWebAc loads its default help page under this
                // title.
                Intent intent2 = new Intent(this,HelpWebAc.class);
                intent2.putExtra("title","发现相关");
                startActivity(intent2);
                break;
        }
    }
}
