/*
 * Main screen with three pages, where a bottom navigation bar and a ViewPager each pass selection
 * changes to the other. onCreate builds both views, registers with EventBus, requests storage
 * permissions when they are missing and then asks the server for the current version. If the
 * versions differ, it shows an update dialog. EventBus messages either return to the first page or
 * log out by clearing the stored token and userId and opening WelcomeAc. Back must be pressed
 * twice within 1.5 seconds to close the activity.
 */
package hk.m4s.chain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.hjq.toast.ToastUtils;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.PackageUtils;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.StatusBarCompat;
import dalrevel.view.verison.PermissionUtils;
import dalrevel.view.verison.UpdateFragment;
import dalrevel.view.verison.UpdateUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.event.ChangeMeassage;
import hk.m4s.chain.event.ChangeStateMeassage;
import hk.m4s.chain.ui.WelcomeAc;
import hk.m4s.chain.ui.adapter.SectionsPagerAdapter;
import hk.m4s.chain.ui.event.TakeFinishEvent;
import hk.m4s.chain.ui.fragment.CarShopFragment;
import hk.m4s.chain.ui.fragment.MainFragment;
import hk.m4s.chain.ui.fragment.MyFragment;
import hk.m4s.chain.ui.model.AccountModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseAc implements BottomNavigationBar.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    /**
     * The three tabs added in onCreate must stay in the same order as the fragments in
     * initViewPager, because positions pass unchanged between bar and pager.
     */
    BottomNavigationBar bottomNavigationBar;
    int lastSelectedPosition = 0;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    /**
     * Time of the last Back press that showed the exit prompt; it starts at 0, so the first press
     * always shows the prompt.
     */
    private long currTimemill;

    /**
     * 需要进行检测的权限数组
     */
    private static final String[] mPermission = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.compat(this, Color.RED);
        baseSetContentView(R.layout.activity_main);
        hiddenHeader();
        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setActiveColor("#1d56fb")
                .setInActiveColor("#dadada")
                .setBarBackgroundColor("#1a1a24");
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.mipmap.main_home_selected, "积分池"))
                .addItem(new BottomNavigationItem(R.mipmap.main_shop, "商城"))
                .addItem(new BottomNavigationItem(R.mipmap.main_me, "我的"))
                .setFirstSelectedPosition(0)
                .initialise();
        // The pager is built before the tab listener is attached, so onTabSelected never runs
        // against a null viewPager.
        initViewPager();
        bottomNavigationBar.setTabSelectedListener(this);
        // EventBus rejects registering the same subscriber twice, so registration is guarded; the
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "1");
        //权限申请
        PermissionUtils.init(this);
        // Permissions are requested only if either storage permission is missing. A grant needs no
        // further action, while a denial opens the app settings screen and shows a toast.
        if (!PermissionUtils.isGranted(mPermission)) {
            PermissionUtils utils = PermissionUtils.permission(mPermission);
            utils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {
                    PermissionUtils.openAppSettings();
                    Toast.makeText(MainActivity.this, "请允许权限", Toast.LENGTH_SHORT).show();
                }
            });
            utils.request();
        }

        getVer();
    }

    /**
     * Fragment order fixes page positions: 0 MainFragment, 1 CarShopFragment, 2 MyFragment,
     * matching the bar's three tabs.
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new CarShopFragment());
        fragments.add(new MyFragment());
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
    }

    /**
     * Runs on the main thread because it moves the ViewPager; after jumping to page 0 it posts
     * ChangeStateMeassage to any subscriber of that event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chage(ChangeMeassage meassage) {
        viewPager.setCurrentItem(0);
        EventBus.getDefault().post(new ChangeStateMeassage());
    }

    //注销账号：清除登录信息，回到欢迎页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeFinish(TakeFinishEvent event) {
        // Token and userId are set to empty strings rather than removed, and UeApp treats an empty
        // token as logged out, so no automatic token login follows. finish() removes this screen,
        // so Back cannot return to it.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
        SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, "");
        startActivity(new Intent(this, WelcomeAc.class));
        finish();
    }

    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(MainFragment.newInstance("积分包"));
        fragments.add(new CarShopFragment());
        fragments.add(MyFragment.newInstance("我的"));
        return fragments;
    }

    @Override
    public void onTabSelected(int position) {
        // Bar to pager: a tab tap moves the pager to the same position; onPageSelected below does
        // the reverse.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pager to bar: a swipe highlights the matching tab.
        bottomNavigationBar.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to this
        // activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: a press at time t shows the prompt and stores t. A press at t+1000 ms
            // finishes the activity, while one at t+2000 ms prompts again and resets the stored
            // time. Returning true consumes Back, so the default handling never runs.
            if (currentTimeMillis - currTimemill > 1500) {
                ToastUtils.show("再按一次退出第1车链");
                currTimemill = currentTimeMillis;
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getVer() {
        Map<String, Object> params = new HashMap();
        params.put("device_type", Constant.device_type);
        // userId and token come from preferences, with an empty string sent when either is unset.
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.getVer(this, params, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel model) {
                SharedPreferencesUtils.addgetSharedPreferences("ver", model.getVer());
                SharedPreferencesUtils.addgetSharedPreferences("verText", model.getText());
                SharedPreferencesUtils.addgetSharedPreferences("downUrl", model.getDownurl());
                // The server's ver, verText and downUrl are cached first. Then any difference
                // between the installed version name and the server's ver, compared as text, opens
                // the update dialog.
                if (!PackageUtils.getVersionName(MainActivity.this).equals(model.getVer())) {
                    // The static download path is set before the dialog is created; it is the
                    // relative path apk/downApk, built with the platform separator.
                    UpdateUtils.APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";
                    String desc = MainActivity.this.getResources().getString(R.string.update_content_info);
                    UpdateFragment.showFragment(MainActivity.this, false, model.getDownurl(), PackageUtils.getAppName(
                            MainActivity.this), desc, "hk.m4s.chain");
                }
            }

            // Failures are ignored: no dialog appears and any previously cached version values
            // stay as they were.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }
}
