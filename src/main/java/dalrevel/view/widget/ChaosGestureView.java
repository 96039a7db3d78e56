/*
 * Draws a 3x3 grid of dots, turns a drag into an ordered list of grid points and, when the finger
 * lifts, checks that list against a pattern kept in SharedPreferences or records a new one. Touch
 * events feed hit(), which adds each dot the finger reaches. onDraw renders the chosen dots, the
 * lines between them and a trailing line to the finger. finishPattern decides the result, reports
 * it and schedules the clear runnable to wipe the drawing 600 ms later. points, error,
 * firstPattern and errorCount are the shared state, and clearCacheLogin or setMode resets them.
 */
package dalrevel.view.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern lock. The pattern is stored in the SharedPreferences file "dalrevel_gesture".
 * <p>
 * MODE_VERIFY (the default): each drawn pattern is compared with the stored one and reported
 * through GestureCallBack.gestureVerifySuccessListener(errorCount, points, matched), where
 * errorCount counts the failed tries since clearCacheLogin().
 * <p>
 * MODE_SET (setMode(MODE_SET)): the first pattern (at least MIN_POINTS points) is remembered and
 * reported with false, and isConfirming() then returns true; the second pattern must repeat it.
 * On a match the pattern is stored and reported with true; otherwise it is reported with false,
 * errorCount grows and the view waits for a new first pattern (isConfirming() false).
 */
public class ChaosGestureView extends View {

    /**
     * Called once per finished drawing, from onTouchEvent's up or cancel handling, with the
     * running failure count, a copy of the drawn points and whether the attempt succeeded.
     */
    public interface GestureCallBack {
        void gestureVerifySuccessListener(int errorCount, List<GestureBean> gestureBeans, boolean gestureSetSuccess);
    }

    /** One point of the grid: x is its column and y its row, both 0..2. */
    public static class GestureBean {
        private final int x;
        private final int y;

        public GestureBean(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GestureBean && ((GestureBean) o).x == x && ((GestureBean) o).y == y;
        }

        @Override
        public int hashCode() {
            // Gives each of the nine points a distinct value 0..8 in row-major order, e.g. column
            // 2, row 1 gives 1*3+2 = 5; encode relies on these being single digits.
            return y * 3 + x;
        }
    }

    public static final int MODE_VERIFY = 0;
    public static final int MODE_SET = 1;
    /**
     * In MODE_SET a first pattern with fewer points than this is rejected; verification has no
     * such minimum.
     */
    public static final int MIN_POINTS = 4;

    private static final String PREFS = "dalrevel_gesture";
    private static final String KEY = "pattern";

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<GestureBean> points = new ArrayList<>();
    private GestureCallBack callBack;
    private int mode = MODE_VERIFY;
    /**
     * Copy of the first pattern in MODE_SET; null means the view is waiting for a first pattern.
     */
    private List<GestureBean> firstPattern;
    /**
     * Only ever incremented, or reset to 0 by clearCacheLogin.
     */
    private int errorCount;
    /**
     * Paints dots and lines red until the clear runnable runs or a new touch begins.
     */
    private boolean error;
    /**
     * -1 means no finger is down, which hides the trailing line in onDraw.
     */
    private float touchX = -1;
    private float touchY = -1;
    /**
     * Posted 600 ms after each finished pattern and removed on a new touch down, so a pending wipe
     * cannot erase the next drawing.
     */
    private final Runnable clear = new Runnable() {
        @Override
        public void run() {
            points.clear();
            error = false;
            invalidate();
        }
    };

    public ChaosGestureView(Context context) {
        this(context, null);
    }

    public ChaosGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        // Line width is 6 dp converted to pixels by the display density, e.g. 18 px at density 3.
        linePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setGestureCallBack(GestureCallBack callBack) {
        this.callBack = callBack;
    }

    /** MODE_VERIFY or MODE_SET; changing the mode starts over. */
    public void setMode(int mode) {
        this.mode = mode;
        // Also drops a half-set first pattern and the error count, so nothing carries over between
        // modes.
        clearCacheLogin();
    }

    public int getMode() {
        return mode;
    }

    /** In MODE_SET: true after a first pattern was drawn, while waiting for its repetition. */
    public boolean isConfirming() {
        return firstPattern != null;
    }

    /** Starts over: forgets the drawing, the error count and a half-set pattern. */
    public void clearCacheLogin() {
        errorCount = 0;
        firstPattern = null;
        // The delayed clear is dropped and the clear runs at once, so the grid empties immediately
        // instead of after the delay.
        removeCallbacks(clear);
        clear.run();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Joins each point's 0..8 value, e.g. the whole top row from left to right, then middle right,
     * gives "0125". Every value is one digit and no point repeats, so equal strings mean the same
     * points in the same order.
     */
    private static String encode(List<GestureBean> beans) {
        StringBuilder sb = new StringBuilder();
        for (GestureBean b : beans) {
            sb.append(b.hashCode());
        }
        return sb.toString();
    }

    private float cell() {
        // Side of one cell; the grid is a square sized by the shorter view side.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int col) {
        // Centres the square grid in the view, e.g. width 900 and height 1200 give cell 300,
        // centerX(0) = 0 + 150 and centerY(0) = 150 + 150 = 300.
        return (getWidth() - cell() * 3) / 2 + cell() * (col + 0.5f);
    }

    private float centerY(int row) {
        return (getHeight() - cell() * 3) / 2 + cell() * (row + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows the width: an unspecified height takes the width, an at-most bound takes
        // the smaller of width and bound, and an exact height is kept, e.g. width 1080 with
        // at-most 800 gives 1080 x 800.
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w
                : Math.min(w, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(w, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = error ? Color.parseColor("#E53935") : Color.parseColor("#1E88E5");
        // Selected dots use radius cell/6, the others half of that.
        float r = cell() / 6;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                boolean on = points.contains(new GestureBean(col, row));
                dotPaint.setColor(on ? color : Color.parseColor("#BBBBBB"));
                canvas.drawCircle(centerX(col), centerY(row), on ? r : r / 2, dotPaint);
            }
        }
        linePaint.setColor(color);
        for (int i = 1; i < points.size(); i++) {
            GestureBean a = points.get(i - 1);
            GestureBean b = points.get(i);
            canvas.drawLine(centerX(a.x), centerY(a.y), centerX(b.x), centerY(b.y), linePaint);
        }
        // Drawn only while a finger is down and at least one dot is taken.
        if (!points.isEmpty() && touchX >= 0) {
            GestureBean last = points.get(points.size() - 1);
            canvas.drawLine(centerX(last.x), centerY(last.y), touchX, touchY, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a fresh pattern; ACTION_DOWN then falls through, so the touch point
                // itself can already hit a dot.
                removeCallbacks(clear);
                points.clear();
                error = false;
                // fall through
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                hit(touchX, touchY);
                invalidate();
                // Returning true keeps the following move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A lift with no dot hit reports nothing and counts no error.
                touchX = -1;
                if (!points.isEmpty()) {
                    finishPattern();
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void hit(float x, float y) {
        float c = cell();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                GestureBean b = new GestureBean(col, row);
                // A dot is taken when the touch lies within a third of a cell of its centre, e.g.
                // 100 px for cell 300. Dots already taken are skipped, so a pattern never repeats
                // a point. Dots crossed between two move events are not added.
                if (!points.contains(b) && Math.hypot(x - centerX(col), y - centerY(row)) < c / 3) {
                    points.add(b);
                }
            }
        }
    }

    private void finishPattern() {
        // A copy, because points is cleared later by the clear runnable while the callback may
        // keep the list.
        List<GestureBean> drawn = new ArrayList<>(points);
        boolean success;
        if (mode == MODE_SET) {
            if (firstPattern == null) {
                success = false;
                if (drawn.size() >= MIN_POINTS) {
                    firstPattern = drawn;
                } else {
                    error = true;
                }
            } else {
                // firstPattern is cleared on either result, so a mismatch sends the user back to
                // drawing a first pattern.
                success = encode(firstPattern).equals(encode(drawn));
                firstPattern = null;
                if (success) {
                    prefs(getContext()).edit().putString(KEY, encode(drawn)).apply();
                }
            }
        } else {
            String stored = prefs(getContext()).getString(KEY, "");
            // An empty stored value, meaning no pattern was set, never matches.
            success = !stored.isEmpty() && stored.equals(encode(drawn));
        }
        // Counts an error for every failed verify and for each failed MODE_SET step that leaves no
        // first pattern: a first pattern that is too short or a repetition that does not match. An
        // accepted first pattern reports false but is not an error.
        if (!success && (mode == MODE_VERIFY || firstPattern == null)) {
            errorCount++;
            error = true;
        }
        // Scheduled before the callback, so a callback that calls clearCacheLogin removes it again
        // and clears at once.
        postDelayed(clear, 600);
        if (callBack != null) {
            callBack.gestureVerifySuccessListener(errorCount, drawn, success);
        }
    }
}
