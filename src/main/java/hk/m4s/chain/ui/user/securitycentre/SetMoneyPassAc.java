/*
 * Lets the user set a new fund password, or change an existing one, after an SMS code check. The
 * stored "is_set" flag drives the form: when it equals "1", onCreate shows the old-password row,
 * onClick requires that field, and setPayPass sends it. The code button asks AccountSerive.sendSms
 * for a code for the stored phone number. The submit button checks the fields in order, copies
 * them into the string fields, and then calls setPayPass. On success setPayPass writes "1" to
 * "is_set" and closes the screen.
 */
package hk.m4s.chain.ui.user.securitycentre;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import dalrevel.VerifyCodeButton;
import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.UeApp;
import hk.m4s.chain.ui.model.AccountModel;
import hk.m4s.chain.ui.model.VcodeModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 设置资金密码
 */

public class SetMoneyPassAc extends BaseAc {

    private Context context;
    private LinearLayout nowPassLayout;
    private EditText
            oldPassEdit,
            password,
            payPassAgin,
            codeEdit; //验证码
    private TextView loText;
    /**
     * phoneNumVal is filled once in onCreate. The other strings are copied from the edit boxes
     * only after every submit check passes, and setPayPass reads them synchronously while building
     * its request.
     */
    private String phoneNumVal="",oldPass = "",payPass = "",payPassAgins = "",codeVal = "";
    private VerifyCodeButton mBtnCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_setmoneypass);
        showGoBackBtns();
        setTitleText("设置资金密码");
        context = this;
        nowPassLayout = (LinearLayout) findViewById(R.id.nowPassLayout);
        oldPassEdit = (EditText) findViewById(R.id.regUsername); //输入原密码
        password = (EditText) findViewById(R.id.payPass); //输入密码
        payPassAgin = (EditText) findViewById(R.id.payPassAgin);
        codeEdit = (EditText) findViewById(R.id.payYanzheng);//验证码
        mBtnCode = (VerifyCodeButton) findViewById(R.id.btn_code);
        // "is_set" is "1" once a fund password exists; setPayPass's success handler writes that
        // value. Any other value, including a missing one read as "", hides the old-password row.
        if(SharedPreferencesUtils.getSharedPreferences("is_set","").equals("1")){
                nowPassLayout.setVisibility(View.VISIBLE);
        }else{
            nowPassLayout.setVisibility(View.GONE);
        }
        // If no phone number is stored, the code button does nothing and gives no feedback.
        phoneNumVal=SharedPreferencesUtils.getSharedPreferences("phoneNum","");
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_code:
                  //发送验证码
                if(!TextUtils.isEmpty(phoneNumVal)){
                        // A new password must be typed before a code can be requested.
                        if(password.getText().toString().equals("")){
                            ToastUtil.toast(context,"请输入密码");
                        }else{
                            // The countdown starts before the request is sent, so it runs even
                            // when sendSms later reports an error.
                            mBtnCode.start();
                            sendSms();
                        }
                }
                break;
            case R.id.regNext:
                     // The old password is required only in the same "is_set" case that shows its
                     // row.
                     if(SharedPreferencesUtils.getSharedPreferences("is_set","").equals("1")){
                         if(oldPassEdit.getText().toString()==null||oldPassEdit.getText().toString().equals("")){
                             //为空
                             ToastUtil.toast(context,"请输入原密码");
                             return;
                         }
                     }
                    if(password.getText().toString()==null||password.getText().toString().equals("")){
                        //为空
                        ToastUtil.toast(context,"请输入密码");
                        return;
                    }
                        if(payPassAgin.getText().toString()==null||payPassAgin.getText().toString().equals("")){
                            //为空
                            ToastUtil.toast(context,"请再次输入密码");
                            return;
                        }
                        // This comparison runs only after both entries are known to be non-empty;
                        // for example, "1234" and "12345" stop here with a mismatch toast.
                        if(!(password.getText().toString().equals(payPassAgin.getText().toString()))){
                            ToastUtil.toast(context,"密码不一致");
                            return;
                        }
                        if(codeEdit.getText().toString()==null||codeEdit.getText().toString().equals("")){
                            //为空
                            ToastUtil.toast(context,"请输入验证码");
                            return;
                        }
                        // oldPass is copied even when its row is hidden, but setPayPass sends it
                        // only when "is_set" is "1".
                        oldPass=oldPassEdit.getText().toString();
                        payPass=password.getText().toString();
                        payPassAgins=payPassAgin.getText().toString();
                        codeVal =codeEdit.getText().toString();
                setPayPass();
               break;
        }
    }

    //发送验证码
    public void sendSms(){
        final Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("phone",phoneNumVal);
        // The phone number and this fixed type value are the request body the code service
        // receives.
        map.put("type", "6");
        AccountSerive.sendSms(this, map, new ResponseCallback<VcodeModel>() {
            @Override
            public void onSuccess(VcodeModel data) {
                if(data!=null){
                    // The value from the server goes into codeVal, but a later submit replaces
                    // codeVal with the typed code before setPayPass reads it.
                    codeVal = data.getData();
                }
            }
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                ToastUtils.show(msg);
            }

        });
    }
    //设置资金密码
    public void setPayPass(){
        final Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        // userId and token come from stored preferences and fall back to "" when absent.
        map.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("pay_pass",payPass);
        // Both entries are sent even though onClick has already checked that they match.
        map.put("two_pay_pass", payPassAgins);
        map.put("requestCode", codeVal);
        if(SharedPreferencesUtils.getSharedPreferences("is_set","").equals("1")){
            map.put("oldPayPass", oldPass);
        }
        // The device id is added only when the app has one.
        if(UeApp.deviceId!=null){
            map.put("uuid", UeApp.deviceId);
        }
        AccountSerive.setPayPass(context, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel data) {
                // Marking the password as set means the next visit shows and requires the
                // old-password row.
                SharedPreferencesUtils.addgetSharedPreferences("is_set", "1");
                ToastUtil.toast(context,"设置成功");
                finish();
            }
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // On error the message is shown and the screen stays open, so the user can correct
                // the input and submit again.
                ToastUtils.show(msg);
            }

        });
    }
}
