package dalrevel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import hk.m4s.chain.UeApp;

/**
 * One app-wide preferences file holding String values.
 */
public class SharedPreferencesUtils {
    private static final String FILE = "chain_prefs";
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        Context ctx = context != null ? context : UeApp.getAppContext();
        return ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Writes a String value; null is stored as absent. */
    public static void addgetSharedPreferences(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** Reads a String value. */
    public static String getSharedPreferences(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
