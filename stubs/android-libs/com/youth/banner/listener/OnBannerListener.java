// Stand-in for Banner 1.4.x's listener.OnBannerListener (capitalised method name as the app implements it).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: the 0-based index into the list given to setImages. */
    void OnBannerClick(int position);
}
