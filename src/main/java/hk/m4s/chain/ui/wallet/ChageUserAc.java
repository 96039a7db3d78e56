/*
 * Collects the phone number of the party receiving a transfer and requests an SMS code for it. It
 * checks the typed code against the one the server returned before opening ChageDialogAc. The
 * title, key and type extras received here are passed on unchanged along with the phone number and
 * code, and the static instance field exposes the running screen.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.content.Intent;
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
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.VcodeModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ChageUserAc extends BaseAc {
    private EditText username, inVateCode;
    private Context context;
    private TextView loText;
    private VerifyCodeButton mBtnCode;
    private String title, keyCode, type;
    private EditText password;
    private String phoneNumVal = "", codeVal = "", invitationCode = "";

    /**
     * Assigned in onCreate, so it refers to the most recently created instance.
     */
    public static ChageUserAc instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_chageuser);
        showGoBackBtns();
        instance = this;

        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        keyCode = getIntent().getStringExtra("keyCode");
        // The title extra becomes the start of the screen title, followed by the transfer label.
        setTitleText(title + "转让");
        context = this;

        username = (EditText) findViewById(R.id.regUsername);
        inVateCode = (EditText) findViewById(R.id.RegPassword);

        mBtnCode = (VerifyCodeButton) findViewById(R.id.btn_code);
        AppManager.getAppManager().addActivity(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                phoneNumVal = username.getText().toString();
                // The countdown starts before the request is sent. An empty number neither starts
                // it nor sends anything.
                if (!TextUtils.isEmpty(phoneNumVal)) {
                    mBtnCode.start();
                    sendSms();
                } else {
                    ToastUtils.show("请输入受让方手机号");
                }
                break;
            case R.id.sureNext:
                if (username.getText().toString() == null || username.getText().toString().equals("")) {
                    ToastUtils.show("请输入受让方手机号");
                    return;
                }
                if (inVateCode.getText().toString() == null || inVateCode.getText().toString().equals("")) {
                    ToastUtils.show("请输入验证码");
                    return;
                }

                // The typed code is compared with the code saved from the SMS response. Until a
                // response arrives, code is empty, so any non-empty entry is rejected here.
                if (!inVateCode.getText().toString().equals(code)) {
                    ToastUtils.show("验证码不正确");
                    return;
                }

                phoneNumVal = username.getText().toString();
                invitationCode = inVateCode.getText().toString();
                Intent intent = new Intent(this, ChageDialogAc.class);
                intent.putExtra("title", title);
                intent.putExtra("keyCode", keyCode);
                intent.putExtra("phoneNumVal", phoneNumVal);
                intent.putExtra("invitationCode", invitationCode);
                intent.putExtra("type", type);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * 短信验证码服务，
     */
    String code = "";
    /**
     * Sends the entered phone with the fixed type "8" and keeps the returned data in code for the
     * check in onClick. A failure only shows the server message and leaves any earlier code in
     * place.
     */
    public void sendSms() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("phone", phoneNumVal);
        params.put("type", "8");
        AccountSerive.sendSms(ChageUserAc.this, params, new ResponseCallback<VcodeModel>() {
            @Override
            public void onSuccess(VcodeModel vcodeModel) {
                if (vcodeModel != null) {
                        code = vcodeModel.getData();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // Here code is the error parameter, which shadows the field, so the saved SMS code
                // is not touched.
                ToastUtils.show(msg);
            }
        });
    }
}
