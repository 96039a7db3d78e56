/*
 * Changes the login password. A code button requests an SMS code for the stored phone number, and
 * the submit button checks the form step by step before updateOldPassWord sends the old and new
 * passwords with the code. sendSms keeps the code returned by the server in codeVal, and the
 * entered code must equal it, so a code must be requested before submit can pass. Each failed
 * check shows a toast and returns without calling the server; a successful update shows a toast
 * and closes the screen.
 */
package hk.m4s.chain.ui.user.securitycentre;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import dalrevel.VerifyCodeButton;
import dalrevel.base.BaseAc;
import dalrevel.utils.AppTools;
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

public class SetLoginPassAc extends BaseAc {

    private Context context;
    private EditText oldPassEdit, password, regPassAgin, codeEdit;
    private TextView loText;
    private VerifyCodeButton mBtnCode;

    private String phoneNumVal = "";
    /**
     * Filled from the sendSms response. Until then it is empty, so the later comparison fails for
     * any entered code, since an empty entry is rejected earlier.
     */
    private String codeVal = "";
    private String pass1 ="";
    private String pass2= "";
    private String oldPass = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_setloginpass);
        showGoBackBtns();
        setTitleText("设置登录密码");
        context = this;
        // The current-password field uses the layout's regUsername id.
        oldPassEdit = (EditText) findViewById(R.id.regUsername);
        password = (EditText) findViewById(R.id.regPass);
        regPassAgin = (EditText) findViewById(R.id.regPassAgin);
        codeEdit = (EditText) findViewById(R.id.setCode);
        mBtnCode = (VerifyCodeButton) findViewById(R.id.btn_code);


    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                mBtnCode.start();
                // The phone number is the value saved at login under "phoneNum"; an empty string
                // is sent if none was stored.
                phoneNumVal = SharedPreferencesUtils.getSharedPreferences("phoneNum", "");
                mBtnCode.start();
                sendSms();
                break;
            case R.id.regNext:
                if (oldPassEdit.getText().toString() == null || oldPassEdit.getText().toString().equals("")) {
                    ToastUtils.show("请输入当前密码");
                    return;
                }else
                if (!AppTools.ispsd(password.getText().toString())) {
                    ToastUtils.show("密码不能为纯数字或纯字母");
                    return;
                }

                if (password.getText().toString().length() < 6) {
                    ToastUtils.show("密码不能小于6位");
                    return;
                }
                if (password.getText().toString().length() > 20) {
                    ToastUtils.show("密码不能大于20位");
                    return;
                }
                if (regPassAgin.getText().toString() == null || regPassAgin.getText().toString().equals("")) {
                    ToastUtils.show("请再次输入密码");
                    return;
                }
                if (!password.getText().toString().equals(regPassAgin.getText().toString())) {
                    ToastUtils.show("两次密码不一致");
                    return;
                }
                if (codeEdit.getText().toString() == null || codeEdit.getText().toString().equals("")) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (!codeEdit.getText().toString().equals(codeVal)) {
                    ToastUtils.show("验证码不正确");
                    return;
                }
                // Values are copied into fields only after every check passes, because
                // updateOldPassWord reads these fields rather than the views.
                oldPass=oldPassEdit.getText().toString();
                pass1 = password.getText().toString();
                pass2 = regPassAgin.getText().toString();
                updateOldPassWord();

                break;
            default:
                break;
        }
    }
    /**
     * 发送验证码
     */
    public void sendSms() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("phone", phoneNumVal);
        map.put("type", "5");
        AccountSerive.sendSms(this, map, new ResponseCallback<VcodeModel>() {
            @Override
            public void onSuccess(VcodeModel vcodeModel) {
                // A null body leaves codeVal unchanged, so an earlier code, or the empty default,
                // is still the one compared on submit.
                if (vcodeModel != null) {
                    codeVal = vcodeModel.getData();
                }
            }

            @Override
            public void onError(okhttp3.Response response, int errorCode, String msg, Exception e) {
                ToastUtils.show(msg);
            }
        });
    }
    /**
     * 更新密码
     */
    public void updateOldPassWord() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        // Authorizes with the token saved at login; an empty string is sent when none is stored.
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("oldPassword", oldPass);
        map.put("passWord", pass1);
        map.put("toPassWord", pass2);
        // The code is read from the view at send time; at that point it matched codeVal when the
        // checks ran.
        map.put("requestCode", codeEdit.getText().toString());

        AccountSerive.updateOldPassWord(context, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel accountModel) {
                ToastUtil.toast(context, "修改成功");
                // The screen closes only on success; on error the form stays filled so the user
                // can correct it and submit again.
                finish();
            }

            @Override
            public void onError(okhttp3.Response response, int errorCode, String msg, Exception e) {
                ToastUtils.show(msg);
            }
        });
    }

}
