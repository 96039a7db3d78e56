// Stand-in for SmartRefreshLayout 1.0.x's api.DefaultRefreshHeaderCreater (1.0.x spelling), set once in UeApp.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
