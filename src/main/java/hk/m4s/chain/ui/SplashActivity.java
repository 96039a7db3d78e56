/*
 * Waits two seconds and then routes the user. On first launch the user goes to the guide screen.
 * Otherwise the app opens fingerprint or pattern verification when either is switched on, and
 * falls back to a login check. The login check opens MainActivity when offline and WelcomeAc when
 * no token is stored. With a stored token it tries a token login: success saves the returned
 * account fields in shared preferences and opens MainActivity, and failure opens LoginAc. Every
 * branch finishes the splash screen. The delayed jump is queued on MyHandler, and onDestroy
 * empties that queue so the jump is dropped if the screen closes first.
 */
package hk.m4s.chain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import dalrevel.utils.Constant;
import dalrevel.utils.NetWorkUtil;
import dalrevel.utils.PreferenceCache;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.MainActivity;
import hk.m4s.chain.R;
import hk.m4s.chain.UeApp;
import hk.m4s.chain.ui.model.AccountModel;
import hk.m4s.chain.ui.service.AccountSerive;
import hk.m4s.chain.ui.user.securitycentre.ClosePatternPswActivity;
import hk.m4s.chain.ui.user.securitycentre.VerifyFingerActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Created in onCreate on the main thread, so posted runnables run on the main looper; set to
     * null in onDestroy.
     */
    MyHandler myHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        myHandler = new MyHandler(this);
        // 2 * 1000 ms gives a two-second delay before the routing decision.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initJump();
            }
        }, 2 * 1000);

    }

    //进行跳转控制   第一次进入应用的话  去引导页面 否则去主页面  或者  密码页面
    private void initJump() {
        // Any non-empty value stored under Constant.first marks an earlier launch; the "" default
        // means nothing is stored, which leads to the guide screen.
        if (!SharedPreferencesUtils.getSharedPreferences(Constant.first, "").equals("")) {//判断是不是进入安装应用后第一次进入
            // Fingerprint is checked before pattern, so when both are switched on the fingerprint
            // screen wins. Each check needs its off flag to equal "1" and its boolean flag to be
            // true.
            if (PreferenceCache.getOffVerify() != null && PreferenceCache.getOffVerify().equals("1") &&
                    PreferenceCache.getFingerFlg()) {
                Intent intent = new Intent(this, VerifyFingerActivity.class);//指纹
                startActivity(intent);
                finish();
            } else if (PreferenceCache.getOffPattern() != null && PreferenceCache.getOffPattern().equals("1") &&
                    PreferenceCache.getGestureFlag()) {
                Intent intent = new Intent(getApplicationContext(),
                        ClosePatternPswActivity.class);
                // Passes 3 under "gestureFlg" for the pattern screen to read.
                intent.putExtra("gestureFlg", 3);
                startActivity(intent);
                finish();
            } else {
                ifLogin();
            }
        } else {
            jumpToGuidActivity();//否则去引导页面
        }
    }

    public void ifLogin() {
        //无网络时直接进入主页面  有令牌时用令牌自动登录  否则去欢迎页面
        if (!NetWorkUtil.isNetworkAvaliable(UeApp.getAppContext())) {
            ToastUtil.toast(SplashActivity.this, "网络状态不好,请稍后重试");
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        } else if (SharedPreferencesUtils.getSharedPreferences(Constant.token, "") == null ||
                SharedPreferencesUtils.getSharedPreferences(Constant.token, "").equals("")) {
            startActivity(new Intent(getApplicationContext(), WelcomeAc.class));
            finish();
        } else {
            tokenLogin();//有令牌时才进行用令牌登陆
        }
    }

    //进入引导页面
    private void jumpToGuidActivity() {
        Intent intent = new Intent(this, GuidActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Used only as a target for postDelayed. Its handleMessage just delegates to Handler, and the
     * activity is held through a WeakReference.
     */
    static class MyHandler extends Handler {
        private final WeakReference<SplashActivity> mActivty;

        public MyHandler(SplashActivity activity) {
            mActivty = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler != null) {
            // Passing null removes every pending runnable and message, including the two-second
            // jump, so it cannot start an activity after destruction.
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //用令牌自动登录
    public void tokenLogin() {
        // Sends the device type plus the userId and token previously stored in shared preferences.
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.tokenLogin(SplashActivity.this, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel model) {
                // Saves the refreshed token and account fields before opening the main screen.
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, model.getToken());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, model.getKey_code());
                SharedPreferencesUtils.addgetSharedPreferences("phoneNum", model.getUser_name());
                SharedPreferencesUtils.addgetSharedPreferences("pwd", model.getCount());
                SharedPreferencesUtils.addgetSharedPreferences("product_no", model.getProduct_no());
                SharedPreferencesUtils.addgetSharedPreferences("is_set", model.getIs_set());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.nickName, model.getNick_name());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, model.getStar());
                // phoneNum is saved first because this key is built from it: with user_name "abc",
                // the logo is stored under "abcuserLogo".
                SharedPreferencesUtils.addgetSharedPreferences(SharedPreferencesUtils.getSharedPreferences("phoneNum", "") + "userLogo", model.getLogo());
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }

            @Override
            public void onError(Response response, int code, String error, Exception e) {
                // Any token-login error sends the user to the password login screen.
                startActivity(new Intent(getApplicationContext(), LoginAc.class));
                finish();
            }
        });
    }

}
