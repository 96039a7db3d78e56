/*
 * Entry screen for gesture-password setup. Its only handled button opens SettingPatternPswActivity
 * and then closes this screen.
 */
package hk.m4s.chain.ui.user.securitycentre;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

/**
 * Description 手势密码设置
 */

public class SetPatternAc extends BaseAc {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_pattern_psw);
        showGoBackBtns();
        setTitleText("手势密码");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhiwenBtn:
                startActivity(new Intent(this, SettingPatternPswActivity.class));
                // Closing here means the back key from the setup screen does not return to this
                // page.
                finish();
                break;
            default:
                break;
        }
    }

}
