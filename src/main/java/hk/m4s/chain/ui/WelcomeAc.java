/*
 * Entry screen offering login and registration to users with no stored token. onClick opens
 * LoginAc or RegistAc depending on the tapped view's id, and leaves this screen open underneath.
 * It registers with AppManager so that a later finishAllActivity call can close it.
 */
package hk.m4s.chain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;

import hk.m4s.chain.R;

public class WelcomeAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_welcome);
        // Registration lets ValidatePhoneAc's finishAllActivity remove this screen after a
        // successful login.
        AppManager.getAppManager().addActivity(this);
    }

    private final int SDK_PERMISSION_REQUEST = 127;

    private String permissionInfo;

    private void jumpToLoginActivity() {
        Intent intent = new Intent(this, LoginAc.class);
        startActivity(intent);
    }

    private void jumpToReg() {
        Intent intent = new Intent(this, RegistAc.class);
        startActivity(intent);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginBtn://登录
                jumpToLoginActivity();
                break;
            case R.id.regBtn://注册
                jumpToReg();
                break;
            default:
                break;
        }
    }


}
