/*
 * Final step of sign-up: collects the password twice, registers the account, then logs straight in
 * with the same credentials. Phone number, SMS code and invitation code arrive as intent extras
 * from RegistAc. The password fields are validated in onClick and copied into fields that regist
 * reads. A successful registration chains into login, whose success writes the session into
 * SharedPreferences and hands off to MainActivity while closing every activity tracked by
 * AppManager.
 */
package hk.m4s.chain.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;
import dalrevel.utils.AppTools;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.MainActivity;
import hk.m4s.chain.R;
import hk.m4s.chain.UeApp;
import hk.m4s.chain.ui.model.AccountModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Description: 密码设置
 */
public class FinishRegAc extends BaseAc {

    private Context context;
    private EditText pass, passWordAgain;
    /**
     * Filled from the intent in onCreate; getStringExtra yields null when an extra is missing,
     * which replaces these empty defaults.
     */
    private String phoneNumVal = "";
    private String codeVal = "";
    /**
     * Set only after every check in onClick passes, so regist always sends the values that were
     * validated.
     */
    private String passwordVal = "";
    private String repeatPass = "";
    private String invitationCode = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_reg_sucess);
        showGoBackBtn();
        context = this;
        pass = (EditText) findViewById(R.id.passText);
        passWordAgain = (EditText) findViewById(R.id.passwordAgain);

        // Registering here lets jumpToMain close this screen together with the rest of the sign-up
        // chain.
        AppManager.getAppManager().addActivity(this);
        phoneNumVal = getIntent().getStringExtra("phoneNumVal");
        codeVal = getIntent().getStringExtra("codeVal");
        invitationCode = getIntent().getStringExtra("invitationCode");

    }

    /**
     * Checks run in a fixed order, and each failure shows a toast and returns: empty password,
     * ispsd, length 6 to 20, empty confirmation, then match. For example, a 5-character password
     * stops at the minimum check and a 21-character one at the maximum.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regSucess:
                if (pass.getText().toString() == null || pass.getText().toString().equals("")) {
                    ToastUtils.show("请输入密码");
                    return;
                }

                if (!AppTools.ispsd(pass.getText().toString())) {
                    ToastUtils.show("密码不能为纯数字或纯字母");
                    return;
                }

                if (pass.getText().toString().length() < 6) {
                    ToastUtils.show("密码不能小于6位");
                    return;
                }

                if (pass.getText().toString().length() > 20) {
                    ToastUtils.show("密码不能大于20位");
                    return;
                }

                if (passWordAgain.getText().toString() == null || passWordAgain.getText().toString().equals("")) {
                    ToastUtils.show("请再次输入密码");
                    return;
                }

                if (!pass.getText().toString().equals(passWordAgain.getText().toString())) {
                    ToastUtils.show("两次密码不一致");
                    return;
                }

                passwordVal = pass.getText().toString();
                repeatPass = passWordAgain.getText().toString();

                regist();
                break;
        }

    }


    //用户注册
    public void regist() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        // The country key is a constant; no country value is passed in the intent extras.
        params.put("countryKey", "8dd11c6f99f311e8948a7cd30ae437d0");
        params.put("phone", phoneNumVal);
        params.put("passWord", passwordVal);
        params.put("toPassWord", repeatPass);
        params.put("requestCode", codeVal);
        params.put("invitationCode", invitationCode);

        // uuid is only sent when a device id has been set on the app.
        if (UeApp.deviceId != null) {
            params.put("uuid", UeApp.deviceId);
        }
        AccountSerive.regist(context, params, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel response) {
                // Registration success goes straight into login with the same phone and password;
                // onError below does nothing, so a failed request leaves the form as it was.
                login(phoneNumVal, passwordVal);
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });

    }

    public void login(String pNum, String pwd) {

        AccountSerive.login(FinishRegAc.this, pNum, pwd, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel response) {
                // Stores the session fields of the login response; the "pwd" entry receives
                // getCount(), not the typed password.
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, response.getToken());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, response.getKey_code());
                SharedPreferencesUtils.addgetSharedPreferences("phoneNum", response.getUser_name());
                SharedPreferencesUtils.addgetSharedPreferences("pwd", response.getCount());
                SharedPreferencesUtils.addgetSharedPreferences("product_no", response.getProduct_no());
                SharedPreferencesUtils.addgetSharedPreferences("is_set", response.getIs_set());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.nickName, response.getNick_name());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, response.getStar());
                // The key is read back from the phoneNum entry written above, so that write must
                // come first; a user_name of abc gives the key abcuserLogo.
                SharedPreferencesUtils.addgetSharedPreferences(SharedPreferencesUtils.getSharedPreferences("phoneNum", "") + "userLogo", response.getLogo());

                jumpToMain();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });

    }

    private void jumpToMain() {
        // MainActivity is started first, then finishAllActivity closes every activity added to
        // AppManager, including this one and RegistAc.
        Intent intent = new Intent(FinishRegAc.this.getApplicationContext(), MainActivity.class);
        FinishRegAc.this.startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }

}
