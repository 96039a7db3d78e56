/*
 * getItemOffsets reserves size pixels under every child. onDraw then paints a grey bar into that
 * gap for each child currently laid out, spanning the parent's width inside its padding.
 */
package dalrevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin (half a dp, at least 1 px) light grey line under every item of a vertical RecyclerView.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    public DefaultItemDecoration(Context context) {
        paint.setColor(Color.parseColor("#E5E5E5"));
        // The cast truncates density before halving. For example, 3.0 gives 1 px and 4.0 gives 2
        // px, while 1.5 gives 1/2 = 0, which is raised to the 1 px minimum.
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom grows, so every item, including the last, gets a gap below it.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bar starts below the child's bottom margin, so it sits in the reserved gap
            // rather than over the item.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + size, paint);
        }
    }
}
