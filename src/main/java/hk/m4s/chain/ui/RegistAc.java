/*
 * First sign-up step: checks a phone number and SMS code, then passes them with an optional
 * invitation code to FinishRegAc. sendSms fetches the code from the server into the code field,
 * and onClick compares the typed code with it before moving on. The screen also subscribes to
 * ChangeLoctionMeassage through EventBus and shows the received country name in loText.
 */
package hk.m4s.chain.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import dalrevel.VerifyCodeButton;
import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;
import dalrevel.utils.AppTools;
import dalrevel.utils.Constant;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.event.ChangeLoctionMeassage;
import hk.m4s.chain.ui.model.CountryModel;
import hk.m4s.chain.ui.model.VcodeModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 手机验证
 */
public class RegistAc extends BaseAc {

    private VerifyCodeButton mBtnCode;

    private EditText username, codeEdit, inVateCode;
    /**
     * SMS code returned by sendSms; it is empty until a request succeeds, so "next" is refused
     * before then.
     */
    String code = "";
    private int check = 1;
    private TextView loText;
    private Context context;
    private String phoneNumVal = "";
    private String codeVal = "";
    private String passwordVal = "";
    private String repeatPass = "";
    private String invitationCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_reg);
        showGoBackBtn();
        context = this;
        username = (EditText) findViewById(R.id.regUsername);
        codeEdit = (EditText) findViewById(R.id.RegPassword);
        inVateCode = (EditText) findViewById(R.id.inVateCode);
        loText = (TextView) findViewById(R.id.loText);
        mBtnCode = (VerifyCodeButton) findViewById(R.id.btn_code);

        // Kept in AppManager so FinishRegAc's jumpToMain closes this screen as well.
        AppManager.getAppManager().addActivity(this);
        // EventBus throws if the same subscriber is registered twice, hence the isRegistered
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.regNext:
                if (username.getText().toString() == null || username.getText().toString().equals("")) {
                    ToastUtils.show("请输入手机号");
                    return;
                }

                // The format check with AppTools.isMobileNO runs only on this path; requesting a
                // code only needs a non-empty number.
                if (!AppTools.isMobileNO(username.getText().toString())) {
                    ToastUtils.show("请输入正确电话号码");
                    return;
                }

                if (codeEdit.getText().toString() == null || codeEdit.getText().toString().equals("")) {
                    ToastUtils.show("请输入验证码");
                    return;
                }

                // The typed code has to equal the one the server returned, and the same value
                // travels on to FinishRegAc as requestCode.
                if (!codeEdit.getText().toString().equals(code)) {
                    ToastUtils.show("验证码不正确");
                    return;
                }

                phoneNumVal = username.getText().toString();
                codeVal = codeEdit.getText().toString();
                // May be empty; it is forwarded as is.
                invitationCode = inVateCode.getText().toString();

                Intent intent = new Intent(RegistAc.this, FinishRegAc.class);
                intent.putExtra("codeVal", codeVal);
                intent.putExtra("phoneNumVal", phoneNumVal);
                intent.putExtra("invitationCode", invitationCode);
                // This screen stays open; FinishRegAc closes it later through AppManager.
                startActivity(intent);

                break;
            case R.id.btn_code:

                if (username.getText().toString() == null || username.getText().toString().equals("")) {
                    ToastUtils.show("请输入手机号");
                    return;

                }
                // The countdown starts before the request is sent, whether or not the request
                // succeeds.
                mBtnCode.start();
                phoneNumVal = username.getText().toString();
                sendSms();
                break;

            case R.id.nextCBtn:
                Intent intentE = new Intent(RegistAc.this, SelectCountryAc.class);
                startActivity(intentE);
                break;

        }
    }

    /**
     * Runs on the main thread so loText can be updated directly, and a message with a null model
     * is ignored. Only the name is shown; it is not forwarded to FinishRegAc.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(ChangeLoctionMeassage meassage) {

        if (meassage.getModel() != null) {
            CountryModel model = meassage.getModel();
            loText.setText(model.getName());
        }

    }

    //获取验证码
    public void sendSms() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("phone", phoneNumVal);
        // This screen sends type "1"; ForgetPassAc sends "2".
        params.put("type", "1");

        AccountSerive.sendSms(RegistAc.this, params, new ResponseCallback<VcodeModel>() {
            @Override
            public void onSuccess(VcodeModel response) {
                // A null response keeps the previous code.
                if (response != null) {
                    code = response.getData();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                ToastUtils.show(msg);
            }

        });
    }


}
