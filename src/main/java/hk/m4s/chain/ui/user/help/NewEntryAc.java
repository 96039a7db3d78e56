/*
 * Beginner-guide menu. Both entries open HelpWebAc with the same title and no "url" extra, so both
 * show the default help page.
 */
package hk.m4s.chain.ui.user.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

/**
 * 新手入门
 *
 */

public class NewEntryAc extends BaseAc {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_newentry);
        setTitleText("新手入门");
        showGoBackBtns();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.intentSecurity:
                Intent intent = new Intent(this,HelpWebAc.class);
                intent.putExtra("title","新手入门");
                startActivity(intent);
                break;
            case R.id.financeCenter:
                Intent intent1 = new Intent(this,HelpWebAc.class);
                intent1.putExtra("title","新手入门");
                startActivity(intent1);
                break;
        }
    }
}
