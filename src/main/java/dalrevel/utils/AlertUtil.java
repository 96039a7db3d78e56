package dalrevel.utils;

import android.content.Context;

public class AlertUtil {
    /** Short message to the user, as a toast. */
    public static void t(Context context, String msg) {
        ToastUtil.toast(context, msg);
    }
}
