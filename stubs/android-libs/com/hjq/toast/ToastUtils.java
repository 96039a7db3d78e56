// Stand-in for hjq ToastUtils (com.hjq.toast.ToastUtils), written from the app's calls: init once with a
// Context, an optional style, then show(text) from any thread; the toast is shown on the main thread and
// replaces the previous one. Empty text shows nothing.
package com.hjq.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static Context sContext;
    private static Handler sHandler;
    private static IToastStyle sStyle;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        sHandler = new Handler(Looper.getMainLooper());
    }

    public static void initStyle(IToastStyle style) {
        sStyle = style;
    }

    public static void show(final CharSequence text) {
        if (sContext == null) {
            throw new IllegalStateException("ToastUtils.init(Context) has not been called");
        }
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(sContext, text, Toast.LENGTH_SHORT);
        if (sStyle != null) {
            float density = sContext.getResources().getDisplayMetrics().density;
            TextView view = new TextView(sContext);
            view.setText(text);
            view.setTextColor(sStyle.getTextColor());
            // Text size, padding and corner radius are fixed in this stub; in hjq ToastUtils the
            // style supplies them through its own getters.
            view.setTextSize(14);
            view.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(sStyle.getBackgroundColor());
            background.setCornerRadius(8 * density);
            view.setBackground(background);
            sToast.setView(view);
        }
        sToast.show();
    }
}
