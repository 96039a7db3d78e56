// Stand-in for SmartRefreshLayout 1.0.x's api.RefreshLayout, written from the app's calls: the type its
// listeners and creaters receive; the creater in UeApp sets the header colours through it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** First colour: header/footer background; second: their text. */
    RefreshLayout setPrimaryColorsId(int... colorResIds);
}
