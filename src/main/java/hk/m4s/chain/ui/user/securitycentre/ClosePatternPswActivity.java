/*
 * Unlocks the app with a drawn gesture instead of a password. The gesture view reports back
 * through gestureVerifySuccessListener, a passed check triggers tokenLogin, and tokenLogin logs in
 * again with the stored userId and token. On success the returned account fields are written to
 * shared preferences and MainActivity opens. On any error, or when the user taps the
 * alternate-login text, LoginAc opens instead, and every exit path finishes this activity so it
 * does not stay on the back stack.
 */
package hk.m4s.chain.ui.user.securitycentre;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.widget.ChaosGestureView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.MainActivity;
import hk.m4s.chain.R;
import hk.m4s.chain.ui.LoginAc;
import hk.m4s.chain.ui.model.AccountModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ClosePatternPswActivity extends AppCompatActivity implements ChaosGestureView.GestureCallBack {
    private ChaosGestureView gestureView;
    private TextView chooseLogin;
    private TextView tv_user_name;
    /**
     * Filled in onCreate from the launching intent's "gestureFlg" extra; stays -1 when the extra
     * is absent.
     */
    private int gestureFlg = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_pattern_psw);

        gestureFlg = getIntent().getIntExtra("gestureFlg", -1);
        gestureView = (ChaosGestureView) findViewById(R.id.gesture1);
        chooseLogin = (TextView) findViewById(R.id.chooseLogin);

        // Registers this activity so the view's verdict arrives in gestureVerifySuccessListener.
        gestureView.setGestureCallBack(this);
        gestureView.clearCacheLogin();

        chooseLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to password login ends this screen, so Back from LoginAc does not
                // return to the gesture pad.
                startActivity(new Intent(getApplicationContext(), LoginAc.class));
                finish();
            }
        });


    }

    /**
     * Only a passed check (gestureSetSuccess true) starts the token login; errorCount and the
     * drawn points are ignored here, so a failed attempt leaves the screen waiting for another
     * try.
     */
    @Override
    public void gestureVerifySuccessListener(int errorCount, List<ChaosGestureView.GestureBean> gestureBeans, boolean gestureSetSuccess) {
        //手势验证通过
        if (gestureSetSuccess) {
            tokenLogin();
        }
    }


    public void tokenLogin() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        // Both stored values fall back to an empty string when nothing is saved, so the request is
        // still sent and the server's answer decides between MainActivity and LoginAc.
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        AccountSerive.tokenLogin(this, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel accountModel) {
                // Overwrites the stored session with what the server returned, so later requests
                // use the refreshed token and the userId taken from key_code.
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, accountModel.getToken());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, accountModel.getKey_code());
                SharedPreferencesUtils.addgetSharedPreferences("pwd", accountModel.getCount());// 登录密码
                SharedPreferencesUtils.addgetSharedPreferences("product_no", accountModel.getProduct_no());//用户编号
                SharedPreferencesUtils.addgetSharedPreferences("phoneNum", accountModel.getUser_name());//用户名
                SharedPreferencesUtils.addgetSharedPreferences("is_set", accountModel.getIs_set());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.nickName, accountModel.getNick_name());//用户昵称
                SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, accountModel.getStar());
                // The key is built from the phoneNum value written a few lines above, so this line
                // must stay after that write; with user name "abc" the logo is saved under
                // "abcuserLogo".
                SharedPreferencesUtils.addgetSharedPreferences(SharedPreferencesUtils.getSharedPreferences("phoneNum", "") + "userLogo", accountModel.getLogo());
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }   @Override
            public void onError(okhttp3.Response response, int errorCode, String msg, Exception e) {
                // Any failure, whatever the error code, falls back to the full login screen.
                startActivity(new Intent(getApplicationContext(), LoginAc.class));
                finish();
            }

        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
