/*
 * Application setup plus a foreground tracker. onCreate initialises preferences, toasts,
 * refresh-layout defaults, crash reporting, MobSDK, the ZXing display settings, the device id and
 * the X5 web core. Activity lifecycle callbacks count started activities, and when the count drops
 * to zero the app is marked as in the background. The next activity start then calls back2App. If
 * more than an hour has passed since this class loaded and a token is stored, tokenLogin refreshes
 * the stored credentials from the server.
 */
package hk.m4s.chain;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastWhiteStyle;
import com.mob.MobSDK;
import com.pgyersdk.crash.PgyCrashManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.QbSdk;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import dalrevel.utils.Constant;
import dalrevel.utils.DeviceUtils;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.ui.model.AccountModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class UeApp extends Application {
    /**
     * Application context stored in onCreate and returned by getAppContext; it is null until
     * onCreate runs.
     */
    private static Context context;
    /**
     * Display density rounded to an int, so 2.75 becomes 3 and 1.5 becomes 2.
     */
    public static int density;
    /**
     * Seconds since the epoch, captured once when the class loads; back2App measures the hour from
     * this value.
     */
    private static long curTime = System.currentTimeMillis() / 1000;
    private static long prevTime;
    boolean isRunInBackground;
    /**
     * Started activities minus stopped activities; zero means no activity is visible.
     */
    int appCount;
    public static String deviceId;
    public static Map<String, Long> map;
    private static final String TAG = "PUSH";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Preferences are initialised before the other setup here, and before any tokenLogin
        // triggered later from the lifecycle callbacks reads them.
        SharedPreferencesUtils.init(this);
        density = Math.round(dm.density);
        com.hjq.toast.ToastUtils.init(getApplicationContext());
        com.hjq.toast.ToastUtils.initStyle(new ToastWhiteStyle());
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The header creator runs for each refresh layout created and applies the two
                // color resources to that layout.
                layout.setPrimaryColorsId(R.color.bg_toolbars, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
        PgyCrashManager.register();
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Footer
            }
        });
        MobSDK.init(this);
        initBackgroundCallBack();
        ZXingLibrary.initDisplayOpinion(this);
        deviceId = DeviceUtils.getUniquePsuedoID();
        initX5();
    }

    public static Context getAppContext() {
        return context;
    }

    private void initX5() {
        //设置这次X5下载可以在任何网络状态下面下载
        QbSdk.setDownloadWithoutWifi(true);
        // The callback only logs whether the X5 core loaded; onCoreInitFinished does nothing.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5) {
                //x5內核初始化完成，isX5 true表示x5 成功，false表示x5失败,切换到系统内核。
                Log.d("app", " 加载情况 " + isX5);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);//内核初始
    }

    private void initBackgroundCallBack() {
        // Example: A starts (count 1), B starts (2), A stops (1), B stops (0) and marks the app as
        // in the background. The next start raises the count to 1 and, seeing the flag, calls
        // back2App.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
                // On first launch the flag is still false, so back2App is not called.
                if (isRunInBackground) {
                    back2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                if (appCount == 0) {
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 返回到app
     *
     * @param activity
     */
    private void back2App(Activity activity) {
        isRunInBackground = false;
        prevTime = System.currentTimeMillis() / 1000;
        // curTime is not reassigned in this class, so the hour counts from class load. Loaded at
        // 1000 s and returning at 4700 s gives 3700 > 3600, which triggers login. After that hour,
        // every return with a token stored does the same.
        if (prevTime > 0 && (prevTime - curTime) > 3600) {
            // Only a non-empty token triggers login, so after MainActivity.takeFinish clears it
            // nothing is sent.
            if (SharedPreferencesUtils.getSharedPreferences(Constant.token, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.token, "").equals("")) {
                //大于一个小时 自动登录
                tokenLogin();
            }
        }

    }

    private void leaveApp(Activity activity) {
        isRunInBackground = true;
    }

    /**
     * Sends the stored userId and token. On success the response replaces token, userId, phoneNum,
     * pwd and product_no in preferences; on error the stored values are left unchanged.
     */
    public void tokenLogin() {
        Map<String, Object> params = new HashMap();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.tokenLogin(this, params, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel response) {
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, response.getToken());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, response.getKey_code());
                SharedPreferencesUtils.addgetSharedPreferences("phoneNum", response.getUser_name());
                SharedPreferencesUtils.addgetSharedPreferences("pwd", response.getCount());
                SharedPreferencesUtils.addgetSharedPreferences("product_no", response.getProduct_no());
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }
}
