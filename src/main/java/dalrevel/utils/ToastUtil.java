package dalrevel.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /** Shows a short toast; does nothing for a null context or message. */
    public static void toast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
