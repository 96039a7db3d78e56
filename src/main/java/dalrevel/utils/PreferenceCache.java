/*
 * Static getters and setters over one private preferences file, looked up again on every call
 * through UeApp.getAppContext(). String settings read null and boolean flags read false until they
 * are written. The indexed off-verify pair builds its key by appending the number to the base key.
 */
package dalrevel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import hk.m4s.chain.UeApp;

/**
 * Security-lock settings: gesture and fingerprint switches ("1" on, "2" off) and their flags.
 */
public class PreferenceCache {
    private static final String FILE = "preference_cache";
    private static final String OFF_PATTERN = "off_pattern";
    private static final String GESTURE_FLAG = "gesture_flag";
    private static final String FINGER_FLAG = "finger_flag";
    private static final String OFF_VERIFY = "off_verify";

    private static SharedPreferences prefs() {
        return UeApp.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putOffPattern(String value) {
        // apply writes to disk in the background. A read right after sees the new value from
        // memory, but the disk write may still be pending.
        prefs().edit().putString(OFF_PATTERN, value).apply();
    }

    /** null when never set. */
    public static String getOffPattern() {
        return prefs().getString(OFF_PATTERN, null);
    }

    public static void putGestureFlag(boolean flag) {
        prefs().edit().putBoolean(GESTURE_FLAG, flag).apply();
    }

    public static boolean getGestureFlag() {
        return prefs().getBoolean(GESTURE_FLAG, false);
    }

    public static void putFingerFlg(boolean flag) {
        prefs().edit().putBoolean(FINGER_FLAG, flag).apply();
    }

    public static boolean getFingerFlg() {
        return prefs().getBoolean(FINGER_FLAG, false);
    }

    public static void putOffVerify(String value) {
        prefs().edit().putString(OFF_VERIFY, value).apply();
    }

    /** null when never set. */
    public static String getOffVerify() {
        return prefs().getString(OFF_VERIFY, null);
    }

    /** The fingerprint screen's other switches (1 and 2), each under its own key. */
    public static void putOffVerify(int which, String value) {
        // For example, which 1 gives the key "off_verify1", kept apart from the plain key used by
        // getOffVerify().
        prefs().edit().putString(OFF_VERIFY + which, value).apply();
    }

    /** null when never set. */
    public static String getOffVerify(int which) {
        return prefs().getString(OFF_VERIFY + which, null);
    }
}
