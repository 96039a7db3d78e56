// Stand-in for SmartRefreshLayout 1.0.x's listener.OnRefreshListener: fired when a pull down is released.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshlayout);
}
