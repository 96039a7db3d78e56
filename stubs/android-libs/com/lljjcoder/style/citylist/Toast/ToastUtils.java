// Stand-in for citypickerview's style.citylist.Toast.ToastUtils: a long toast.
package com.lljjcoder.style.citylist.Toast;

import android.content.Context;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showLongToast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_LONG).show();
    }
}
