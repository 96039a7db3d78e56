// Stand-in for the style interface of hjq ToastUtils (com.hjq.toast): the colours of the toast.
package com.hjq.toast;

public interface IToastStyle {
    int getBackgroundColor();

    int getTextColor();
}
