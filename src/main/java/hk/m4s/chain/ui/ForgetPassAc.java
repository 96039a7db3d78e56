/*
 * Password reset screen: the user requests an SMS code, enters it with a new password twice, and
 * the app resets the password and logs in. sendSms stores the code returned by the server in the
 * code field, and onClick compares the typed code against it before calling forgetPass. A
 * successful reset chains into login, which saves only the token and opens MainActivity, closing
 * the activities tracked by AppManager. This class registers itself as the click listener of its
 * two buttons in findBaseView.
 */
package hk.m4s.chain.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import dalrevel.VerifyCodeButton;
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
import hk.m4s.chain.ui.model.VcodeModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Description: 忘记密码
 */
public class ForgetPassAc extends BaseAc implements View.OnClickListener {

    private Button sendReg;
    private EditText reg_code;
    private EditText reg_pass, reg_pass_agin;
    private EditText reg_phone;
    private VerifyCodeButton send_code_btn;
    /**
     * Verification code returned by sendSms; it stays empty until a request succeeds, so any typed
     * code is rejected before then.
     */
    String code = "";
    private TextView clickCheck;
    private int check = 1;
    private Context context;
    /**
     * Copied from the inputs in onClick; sendSms and forgetPass read these fields instead of the
     * views.
     */
    private String phoneNumVal = "";
    private String codeVal = "";
    private String passwordVal = "";
    private String repeatPass = "";
    private String type = "4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_forget_pass);
        context = this;
        showGoBackBtn();
        setTitleText("忘记密码");
        AppManager.getAppManager().addActivity(this);
        findBaseView(savedInstanceState);
    }

    /**
     * Only the send-code and submit buttons receive this activity as listener; the
     * savedInstanceState argument is not read.
     */
    public void findBaseView(Bundle savedInstanceState) {
        reg_phone = (EditText) findViewById(R.id.reg_phone);
        reg_code = (EditText) findViewById(R.id.reg_code);
        reg_pass = (EditText) findViewById(R.id.reg_pass);
        reg_pass_agin = (EditText) findViewById(R.id.reg_agin_pass);
        send_code_btn = (VerifyCodeButton) findViewById(R.id.send_code_btn);
        sendReg = (Button) findViewById(R.id.reg_button);

        send_code_btn.setOnClickListener(this);
        sendReg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_button:
                if (reg_phone.getText().toString() == null || reg_phone.getText().toString().equals("")) {
                    ToastUtils.show("请输入手机号");
                    return;
                }

                if (reg_code.getText().toString() == null || reg_code.getText().toString().equals("")) {
                    ToastUtils.show("请输入验证码");
                    return;
                }

                // The typed code must equal the one received in sendSms; it is also sent to the
                // server as requestCode in forgetPass.
                if (!reg_code.getText().toString().equals(code)) {
                    ToastUtils.show("请确定验证码正确");
                    return;
                }

                if (reg_pass.getText().toString() == null || reg_pass.getText().toString().equals("")) {
                    ToastUtils.show("请输入密码");
                    return;
                }

                if (!AppTools.ispsd(reg_pass.getText().toString())) {
                    ToastUtils.show("密码不能为纯数字或纯字母");
                    return;
                }

                // The minimum here is 8 with no upper bound, unlike the 6 to 20 range in
                // FinishRegAc.
                if (reg_pass.getText().toString().length() < 8) {
                    ToastUtils.show("密码不能小于8位");
                    return;
                }

                if (reg_pass_agin.getText().toString() == null || reg_pass_agin.getText().toString().equals("")) {
                    ToastUtils.show("请再次输入密码");
                    return;
                }

                if (!reg_pass.getText().toString().equals(reg_pass_agin.getText().toString())) {
                    ToastUtils.show("两次密码不一致");
                    return;
                }

                phoneNumVal = reg_phone.getText().toString();
                codeVal = reg_code.getText().toString();
                passwordVal = reg_pass.getText().toString();
                repeatPass = reg_pass_agin.getText().toString();
                forgetPass();

                break;
            case R.id.send_code_btn:

                if (reg_phone.getText().toString() == null || reg_phone.getText().toString().equals("")) {
                    ToastUtils.show("请输入手机号");
                    send_code_btn.setEnabled(true);
                    return;
                }

                phoneNumVal = reg_phone.getText().toString();

                // The countdown starts as soon as the request is made, before any server reply.
                send_code_btn.start();
                sendSms();
                break;
        }
    }

    //获取验证码
    public void sendSms() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("phone", phoneNumVal);
        // This screen sends type "2"; RegistAc sends "1" to the same sendSms call.
        params.put("type", "2");

        AccountSerive.sendSms(ForgetPassAc.this, params, new ResponseCallback<VcodeModel>() {
            @Override
            public void onSuccess(VcodeModel response) {
                // A null response leaves the previously stored code in place.
                if (response != null) {
                    code = response.getData();
                }
            }

            // The int parameter code shadows the code field within this method only.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                ToastUtils.show(msg);
            }

        });
    }

    public void forgetPass() {
        // Carries the same credentials as registration, but no countryKey or invitationCode.
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("phone", phoneNumVal);
        params.put("passWord", passwordVal);
        params.put("toPassWord", repeatPass);
        params.put("requestCode", codeVal);

        if (UeApp.deviceId != null) {
            params.put("uuid", UeApp.deviceId);
        }
        AccountSerive.forgetPass(context, params, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel response) {

                // Logs in with the new password so the user lands on MainActivity without another
                // sign-in.
                login(phoneNumVal, passwordVal);
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                ToastUtils.show(msg);
            }
        });

    }

    public void login(String pNum, String pwd) {
        // Only the token is saved here; the other session keys written by LoginAc and FinishRegAc
        // are left as they were, and onError is empty.
        AccountSerive.login(ForgetPassAc.this, pNum, pwd, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel response) {
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, response.getToken());
                jumpToMain();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });

    }

    private void jumpToMain() {
        // Starts MainActivity, then finishAllActivity closes every activity added to AppManager,
        // this one included.
        Intent intent = new Intent(ForgetPassAc.this.getApplicationContext(), MainActivity.class);
        ForgetPassAc.this.startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }

}
