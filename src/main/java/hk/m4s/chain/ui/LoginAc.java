/*
 * Password sign-in screen that also routes to registration and password reset. onClick validates
 * the typed account and password. login then sends them and branches on the response's is_equal
 * value: "-1" saves the session and opens MainActivity, and "1" sends the user to ValidatePhoneAc
 * with the whole response attached. Runtime permissions listed in the manifest are requested when
 * the screen is created, and the system result is forwarded back to PermissionsManager.
 */
package hk.m4s.chain.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import dalrevel.base.BaseAc;
import dalrevel.runtimepermissions.PermissionsManager;
import dalrevel.runtimepermissions.PermissionsResultAction;
import dalrevel.utils.AppManager;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.UeDialog;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.MainActivity;
import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.AccountModel;
import hk.m4s.chain.ui.service.AccountSerive;

import okhttp3.Response;

/**
 * Description: 密码登录
 */
public class LoginAc extends BaseAc {
    private EditText username, password;
    private Button regsit_btn, login;
    private TextView forgetpwd_btn, regist, login_check;
    /**
     * Toggled by login_check between 1 and 0 to track which checkbox image is shown.
     */
    private int check = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_login);
        showGoBackBtn();
        login_check = (TextView) findViewById(R.id.login_check);
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        regist = (TextView) findViewById(R.id.regist);
        forgetpwd_btn = (TextView) findViewById(R.id.forgetpwd_btn);
        login = (Button) findViewById(R.id.login);

        // Asked on every creation; the outcome does not affect login, since both callbacks are
        // empty.
        requestPermissions();
        AppManager.getAppManager().addActivity(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // Spaces are stripped from the account, so "138 0000 0000" becomes "13800000000";
                // the password is sent as typed.
                String phoneNumVal = username.getText().toString().replace(" ", "");
                String passwordVal = password.getText().toString();
                if (TextUtils.isEmpty(phoneNumVal)) {
                    ToastUtils.show("账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(passwordVal)) {
                    ToastUtils.show("密码不能为空");
                    return;
                }
                login(phoneNumVal, passwordVal);

                break;
            case R.id.regist:
                Intent registIntent = new Intent(this, RegistAc.class);
                // Starts registration, then finishAllActivity closes every activity tracked by
                // AppManager, including this login screen.
                startActivity(registIntent);
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.forgetpwd_btn:
                Intent intent = new Intent(this, ForgetPassAc.class);
                // Same pattern as registration: this screen is closed once the reset screen is
                // launched.
                startActivity(intent);
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.login_check:
                // Each tap flips check and swaps the left drawable; setBounds is required because
                // setCompoundDrawables draws nothing without bounds, unlike
                // setCompoundDrawablesWithIntrinsicBounds.
                if (check == 1) {
                    check = 0;
                    Drawable drawableLeft1 = getResources().getDrawable(R.mipmap.wacheck);
                    drawableLeft1.setBounds(0, 0, drawableLeft1.getMinimumWidth(), drawableLeft1.getMinimumHeight());
                    login_check.setCompoundDrawables(drawableLeft1, null, null, null);
                } else {
                    check = 1;
                    Drawable drawableLeft = getResources().getDrawable(R.mipmap.wachecked);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    login_check.setCompoundDrawables(drawableLeft, null, null, null);
                }

                break;
        }
    }

    public void login(String pNum, String pwd) {
        UeDialog.showprogressDialog(LoginAc.this, "", "登录中...", false);
        AccountSerive.login(LoginAc.this, pNum, pwd, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel response) {

                // Only "-1" and "1" are handled: "-1" stores the session and opens MainActivity,
                // "1" opens ValidatePhoneAc, and any other value leaves the screen as is;
                // getIs_equal() must not be null.
                if (response.getIs_equal().equals("-1")) {
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.token, response.getToken());
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, response.getKey_code());
                    SharedPreferencesUtils.addgetSharedPreferences("phoneNum", response.getUser_name());
                    SharedPreferencesUtils.addgetSharedPreferences("pwd", response.getCount());
                    SharedPreferencesUtils.addgetSharedPreferences("product_no", response.getProduct_no());
                    SharedPreferencesUtils.addgetSharedPreferences("is_set", response.getIs_set());
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.nickName, response.getNick_name());
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, response.getStar());
                    // The logo key uses the phoneNum entry written a few lines above, so that
                    // write must stay first.
                    SharedPreferencesUtils.addgetSharedPreferences(SharedPreferencesUtils.getSharedPreferences("phoneNum", "") + "userLogo", response.getLogo());
                    jumpToMain();
                } else {
                    if (response.getIs_equal().equals("1")) {
                        Intent intent = new Intent(LoginAc.this, ValidatePhoneAc.class);
                        // The phone is read again from the field and stripped of spaces as in
                        // onClick, rather than taken from pNum.
                        intent.putExtra("phoneNumVal", username.getText().toString().replace(" ", ""));
                        // The whole AccountModel is passed as the "map" extra, so it has to be
                        // Serializable or Parcelable.
                        intent.putExtra("map", response);
                        startActivity(intent);

                    }
                }

            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                ToastUtils.show(msg);
            }
        });

    }

    private void jumpToMain() {
        // Starts MainActivity, then finishAllActivity closes every activity added to AppManager,
        // this one included.
        Intent intent = new Intent(this, MainActivity.class);
        LoginAc.this.startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }

    @TargetApi(23)
    private void requestPermissions() {
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passes the system's answer back to PermissionsManager so it can resolve the request it
        // started in requestPermissions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

}
