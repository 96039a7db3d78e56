/*
 * Reads the app's label and version name from its own package info, and turns any failure into an
 * empty string instead of an exception.
 */
package dalrevel.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
    /** The application's label; "" when it cannot be read. */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // loadLabel returns a CharSequence, so toString gives the String result.
            return info.applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The installed versionName; "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none.
            return name != null ? name : "";
        } catch (Exception e) {
            return "";
        }
    }
}
