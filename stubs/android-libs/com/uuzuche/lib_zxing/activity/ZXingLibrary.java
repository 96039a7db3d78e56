// Stand-in for lib_zxing's activity.ZXingLibrary: the scanner needs no display set-up, so this does nothing.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public final class ZXingLibrary {
    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
    }
}
