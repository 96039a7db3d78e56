package dalrevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View type kept for DvuAc, whose field of this type is never assigned (its charts come from
 * MPAndroidChart).
 */
public class PieChartView extends View {

    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
