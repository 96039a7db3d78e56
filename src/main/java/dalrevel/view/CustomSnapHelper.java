package dalrevel.view;

import android.support.v7.widget.LinearSnapHelper;

/**
 * Snaps a horizontal goods row to the item nearest the centre (the LinearSnapHelper behaviour).
 */
public class CustomSnapHelper extends LinearSnapHelper {
}
