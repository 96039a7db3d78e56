package dalrevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container type kept for SearchActivity, whose field of this type is never assigned (that screen
 * refreshes through SmartRefreshLayout).
 */
public class RefreshLayout extends FrameLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
