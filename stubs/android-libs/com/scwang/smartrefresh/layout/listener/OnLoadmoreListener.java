// Stand-in for SmartRefreshLayout 1.0.x's listener.OnLoadmoreListener (1.0.x spelling): fired when a
// pull up at the end of the content is released while load-more is enabled.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
