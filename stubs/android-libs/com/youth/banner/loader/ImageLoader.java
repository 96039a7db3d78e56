// Stand-in for Banner 1.4.x's loader.ImageLoader: the app's subclasses fill each page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** path: the element of the list given to Banner.setImages, unchanged. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
