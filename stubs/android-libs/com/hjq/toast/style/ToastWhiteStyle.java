// Stand-in for hjq ToastUtils' style.ToastWhiteStyle: light background, dark text.
package com.hjq.toast.style;

import com.hjq.toast.IToastStyle;

public class ToastWhiteStyle implements IToastStyle {
    @Override
    public int getBackgroundColor() {
        return 0xFFEAEAEA;
    }

    @Override
    public int getTextColor() {
        return 0xBB000000;
    }
}
