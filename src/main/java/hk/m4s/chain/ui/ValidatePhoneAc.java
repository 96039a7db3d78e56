/*
 * Second login step: it confirms the phone number passed in the intent with an SMS code. Tapping
 * the code button starts that button's countdown and requests a code, and the code returned in the
 * response is kept in codeVal. The confirm button proceeds only when the typed code equals
 * codeVal. alterPhone then sends the code together with the token from the AccountModel passed
 * under "map". On success it stores that model's account fields, opens MainActivity, and finishes
 * every activity registered with AppManager. Cancelling, by the right title button or the back
 * key, clears the stored token before closing.
 */
package hk.m4s.chain.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import dalrevel.VerifyCodeButton;
import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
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

public class ValidatePhoneAc extends BaseAc {
    private Context context;
    private EditText codeEdit;
    private VerifyCodeButton mBtnCode;
    private TextView phoneTx;
    /**
     * Replaced in onCreate by the "phoneNumVal" extra, which can be null when absent;
     * TextUtils.isEmpty treats null and "" alike.
     */
    private String phoneNumVal = "";
    /**
     * Empty until sendSms succeeds with a non-null model. Typing "1234" before a code has arrived
     * is therefore compared with "" and rejected as incorrect.
     */
    private String codeVal = "";
    private String requestCode = "";
    AccountModel loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_avlatephone);
        setTitleText("登录验证");
        context = this;
        codeEdit = (EditText) findViewById(R.id.RegPassword);
        phoneTx = (TextView) findViewById(R.id.phoneTx);
        mBtnCode = (VerifyCodeButton) findViewById(R.id.btn_code);
        setRightText("取消");
        // May be null when the extra is absent; alterPhone then sends no token and stores no
        // account fields.
        loginModel = (AccountModel) getIntent().getSerializableExtra("map");
        // Registering here lets finishAllActivity on success close this screen along with the
        // other registered screens.
        AppManager.getAppManager().addActivity(this);
        phoneNumVal = getIntent().getStringExtra("phoneNumVal");
        phoneTx.setText("当前手机号:" + phoneNumVal);
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the token means the splash screen's next check treats the user as
                // logged out.
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
                finish();
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code://发送验证码
                if (!TextUtils.isEmpty(phoneNumVal)) {
                    // The countdown starts before the request is sent, whatever the request's
                    // outcome.
                    mBtnCode.start();
                    sendSms();
                } else {
                    ToastUtil.toast(context, "请输入手机号");
                }
                break;
            case R.id.sureNext://确定
                if (codeEdit.getText().toString() == null || codeEdit.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入验证码");
                    return;
                }
                // The typed code must match the code kept from the send response exactly; empty
                // input was already rejected above.
                if (!codeEdit.getText().toString().equals(codeVal)) {
                    ToastUtils.show("验证码不正确");
                    return;
                }
                requestCode = codeEdit.getText().toString();
                alterPhone();
                break;
            default:
                break;
        }
    }


    /**
     * 验证码登录
     */
    public void alterPhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        if (loginModel != null) {
            map.put("token", loginModel.getToken());
        }
        // userId is read from shared preferences, not from loginModel.
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("requestCode", requestCode);
        map.put("phone", phoneNumVal);
        map.put("uuid", UeApp.deviceId);
        AccountSerive.loginYzm(context, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel model) {
                if (loginModel != null) {
                    // The stored values come from loginModel passed in the intent, not from the
                    // model returned by loginYzm.
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.token, loginModel.getToken());
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, loginModel.getKey_code());
                    SharedPreferencesUtils.addgetSharedPreferences("phoneNum", loginModel.getUser_name());
                    SharedPreferencesUtils.addgetSharedPreferences("pwd", loginModel.getCount());
                    SharedPreferencesUtils.addgetSharedPreferences("product_no", loginModel.getProduct_no());
                    SharedPreferencesUtils.addgetSharedPreferences("is_set", loginModel.getIs_set());
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, loginModel.getStar());
                }
                Intent intent = new Intent(ValidatePhoneAc.this, MainActivity.class);
                startActivity(intent);
                // finishAllActivity closes every registered screen; finish() then ends this one
                // too.
                AppManager.getAppManager().finishAllActivity();
                finish();
            }

            @Override
            public void onError(Response response, int code, String error, Exception e) {
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendSms() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("phone", phoneNumVal);
        map.put("type", "3");
        AccountSerive.sendSms(ValidatePhoneAc.this, map, new ResponseCallback<VcodeModel>() {

            @Override
            public void onSuccess(VcodeModel model) {
                if (model != null) {
                    codeVal = model.getData();
                }
            }

            @Override
            public void onError(Response response, int code, String error, Exception e) {
                ToastUtils.show(error);
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does what the cancel button does. It clears the token, closes the screen,
        // and returns true so the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
