/*
 * Version screen that shows the app name, the installed version name and a note stored in shared
 * preferences, and offers an update check. The check compares the installed version name with a
 * string stored under "ver". If they differ, it opens an update fragment using the download
 * address stored under "downUrl"; otherwise it shows an up-to-date alert. These preference values
 * are only read here.
 */
package hk.m4s.chain.ui.user.set;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.AlertUtil;
import dalrevel.utils.PackageUtils;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.verison.UpdateFragment;
import dalrevel.view.verison.UpdateUtils;

import hk.m4s.chain.R;

import java.io.File;

public class VersionInformationAc extends BaseAc {
    private TextView appName, appVersion, verText;
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_version);
        showGoBackBtns();
        setTitleText("版本信息");
        context = this;
        appName = (TextView) findViewById(R.id.appName);
        appVersion = (TextView) findViewById(R.id.appVersion);
        verText = (TextView) findViewById(R.id.verText);
        appName.setText(PackageUtils.getAppName(context));
        // If nothing is stored under "verText", the text view stays empty.
        verText.setText(SharedPreferencesUtils.getSharedPreferences("verText",""));
        version = PackageUtils.getVersionName(context);
        appVersion.setText("V" + version);

    }

    /**
     * Assigned in onCreate, which runs before any click can reach onClick.
     */
    String version;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.versionBtn:
                // This is plain string equality, not a version ordering. If the installed version
                // is "1.2" and nothing is stored, then "1.2" differs from "" and the update prompt
                // opens. "1.2" compared with "1.2.0" also counts as different.
                if (!version.equals(SharedPreferencesUtils.getSharedPreferences("ver", ""))) {
                    // Writes a static path shared with the update utilities before the fragment is
                    // shown, so it affects every later download that reads it.
                    UpdateUtils.APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";
                    String message = getResources().getString(R.string.update_content_info);
                    UpdateFragment.showFragment(this, false, SharedPreferencesUtils.getSharedPreferences("downUrl", ""), PackageUtils.getAppName(context), message, "hk.m4s.chain");
                } else {
                    AlertUtil.t(context, "已经是最新版本");
                }
                break;
        }
    }
}
