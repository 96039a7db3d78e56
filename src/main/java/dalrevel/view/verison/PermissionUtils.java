/*
 * The static context set by init is shared by every call: isGranted checks against it, request
 * needs it to be a FragmentActivity, and openAppSettings starts from it. request reports at once
 * when every permission is already held, and reports denial without asking when the context is not
 * a FragmentActivity. Otherwise it hands the callback to a RequestFragment, which the system
 * answers with the result.
 */
package dalrevel.view.verison;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission helper: init(context) once, then permission(...).callback(...).request().
 * The request runs through a small headless fragment added to the FragmentActivity given to
 * init, so the activity needs no onRequestPermissionsResult of its own.
 */
public class PermissionUtils {

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private static final String TAG = "dalrevel.PermissionUtils";
    private static Context context;

    private final String[] permissions;
    private SimpleCallback callback;

    private PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public static boolean isGranted(String... permissions) {
        for (String p : permissions) {
            // One missing permission is enough to return false; an empty list returns true.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        if (isGranted(permissions)) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            if (callback != null) {
                callback.onDenied();
            }
            return;
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        // commitNow attaches the fragment synchronously, which matters because requestPermissions
        // on a fragment needs it attached to its host. Every request uses the same tag and the
        // fixed request code 1.
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, 1);
    }

    /** Opens this app's page in the system settings. */
    public static void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK is needed because the stored context does not have to be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Receives the permission result for one request, then removes itself. */
    public static class RequestFragment extends Fragment {
        SimpleCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Empty results, as from an interrupted request, count as denied; otherwise every
            // result must be granted.
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            if (callback != null) {
                if (granted) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
            // The fragment removes itself after the callback; the manager is null once it is
            // already detached.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
