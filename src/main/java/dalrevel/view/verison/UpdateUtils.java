package dalrevel.view.verison;

/**
 * Where UpdateFragment saves the downloaded apk: a folder relative to the app's files dir, set by
 * the caller before UpdateFragment.showFragment.
 */
public class UpdateUtils {
    public static String APP_UPDATE_DOWN_APK_PATH = "apk/downApk";
}
