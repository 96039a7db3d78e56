// Stand-in for SmartRefreshLayout 1.0.x's api.DefaultRefreshFooterCreater (1.0.x spelling), set once in UeApp.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
