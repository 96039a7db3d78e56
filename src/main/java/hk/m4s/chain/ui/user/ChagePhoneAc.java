/*
 * Screen for changing the account's phone number in two steps. Tapping the code button sends an
 * SMS request for the typed number and stores the code returned in the reply. Tapping the confirm
 * view then checks both fields, compares the typed code with that stored value, and only then
 * posts the new number along with the token and userId. On success the new number is saved in
 * shared preferences under phoneNum and the screen closes.
 */
package hk.m4s.chain.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.AccountModel;
import hk.m4s.chain.ui.model.VcodeModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ChagePhoneAc extends BaseAc {
    private EditText username;
    private TextView loText;
    private EditText codeEdit;
    private VerifyCodeButton mBtnCode;
    private Context context;
    /**
     * phoneNumVal and requestCode are filled only after validation in onClick, so alterPhone sends
     * exactly the values that were checked.
     */
    private String phoneNumVal = "";
    /**
     * Holds the code from the last sendSms reply; it stays empty until a reply with a model
     * arrives.
     */
    private String codeVal = "";
    private String requestCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_chagephone);
        showGoBackBtns();
        this.setTitleText("更换手机号");
        context = this;
        username = (EditText) findViewById(R.id.regUsername);
        codeEdit = (EditText) findViewById(R.id.RegPassword);
        loText = (TextView) findViewById(R.id.sureNext);
        mBtnCode = (VerifyCodeButton) findViewById(R.id.btn_code);
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * Wired from the layout; the code button sends only when the phone field is non-empty, and the
     * number's format is not checked here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                if (!TextUtils.isEmpty(username.getText().toString())) {
                    // The countdown starts before the request, so it runs even if sending fails.
                    mBtnCode.start();
                    sendSms();
                } else {
                    ToastUtil.toast(context, "请输入手机号");
                }
                break;
            case R.id.sureNext:

                if (username.getText().toString() == null || username.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入手机号");
                    return;
                }
                if (codeEdit.getText().toString() == null || codeEdit.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入验证码");
                    return;
                }
                // Local check against codeVal: before any SMS reply codeVal is empty, and since
                // the field was already checked as non-empty, no typed code can match. A later
                // sendSms replaces codeVal, so only the newest code passes.
                if (!codeEdit.getText().toString().equals(codeVal)) {
                    ToastUtils.show("验证码不正确");
                    return;
                }
                phoneNumVal = username.getText().toString();
                requestCode = codeEdit.getText().toString();
                alterPhone();
                break;
        }

    }

    /**
     * 更换手机号
     */
    public void alterPhone() {
        // token and userId come from shared preferences and fall back to empty strings when
        // missing.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        //用户编码
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        //验证码
        map.put("requestCode", requestCode);
        //新手机号
        map.put("phone", phoneNumVal);
        AccountSerive.updatePhone(ChagePhoneAc.this, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel accountModel) {
                ToastUtil.toast(context,"更改成功");
                // Saved only after the server accepts, so a failed update leaves the stored number
                // as it was.
                SharedPreferencesUtils.addgetSharedPreferences("phoneNum",phoneNumVal);
                finish();
            }

            // Failures show no message and the screen stays open, so the user can correct the
            // input and confirm again.
            @Override
            public void onError(Response response, int code, String message, Exception e) {

            }
        });
    }

    /**
     * 发短信验证码
     */
    public void sendSms() {
        final Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        //手机号
        map.put("phone", username.getText().toString());
        map.put("type", "4");
        AccountSerive.sendSms(this, map, new ResponseCallback<VcodeModel>() {
            @Override
            public void onSuccess(VcodeModel model) {
                if (model != null) {
                    codeVal = model.getData();
                }
            }

            @Override
            public void onError(Response response, int code, String message, Exception e) {
                ToastUtils.show(message);

            }
        });
    }
}
