/*
 * The touch handler drives both features. While the list is at its top, downward finger movement
 * grows the header's content at 1/PULL_RATIO of the movement. On release, the header is either
 * held at refreshHeight while onRefresh is called, or collapsed. Upward movement with the last row
 * visible goes to startLoadMore, as does a tap on the footer. The refreshing and loading flags
 * block repeats until the owner calls stopRefresh or stopLoadMore. The footer is added at the
 * first setAdapter and can be removed or restored later, and its text shows only after
 * setPullLoadEnable(true).
 */
package dalrevel.view.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. It always holds one header view (the refresh
 * row) at position 0, so adapter positions are shifted by one in item clicks. The footer is the
 * "load more" row: tapping it, or pulling up at the end of the list, calls onLoadMore.
 */
public class VListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * A 90 px finger movement grows the header by 50 px.
     */
    private static final float PULL_RATIO = 1.8f;

    private IXListViewListener listener;
    private final LinearLayout headerContent;
    private final TextView headerHint;
    private final TextView headerTime;
    private final LinearLayout footerView;
    private final TextView footerHint;
    private final int refreshHeight;
    /**
     * -1 means no gesture is being tracked, so the next event records its start point.
     */
    private float lastY = -1;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean refreshing;
    private boolean loading;
    private boolean footerWanted = true;
    private boolean adapterSet;

    public VListView(Context context) {
        this(context, null);
    }

    public VListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The release threshold, for example 180 px at density 3.0.
        refreshHeight = (int) (60 * density);

        LinearLayout header = new LinearLayout(context);
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        headerHint = label(context, "下拉刷新", 14);
        headerTime = label(context, "", 12);
        headerContent.addView(headerHint);
        headerContent.addView(headerTime);
        headerContent.setPadding(0, 0, 0, (int) (8 * density));
        // A height of 0 hides the header. Pulling changes headerContent's height and the wrapper
        // follows; the false flag makes the header non-selectable.
        header.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        footerView = new LinearLayout(context);
        footerHint = label(context, "查看更多", 14);
        // The hint stays hidden until setPullLoadEnable(true).
        footerHint.setVisibility(GONE);
        footerView.addView(footerHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        footerHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    private static TextView label(Context context, String text, int sp) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextSize(sp);
        t.setTextColor(Color.parseColor("#888888"));
        t.setGravity(Gravity.CENTER);
        return t;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, before super.setAdapter, so the ListView includes it when it
        // wraps the adapter. Later calls only swap the adapter.
        if (!adapterSet) {
            adapterSet = true;
            if (footerWanted) {
                addFooterView(footerView, null, false);
            }
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        // Disabling collapses the header unless a refresh is running; a running refresh keeps the
        // header open until stopRefresh.
        if (!enable && !refreshing) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (!enable) {
            // Disabling also clears loading, so a later enable shows the idle text.
            loading = false;
        }
        footerHint.setText(loading ? "正在加载..." : "查看更多");
        footerHint.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Takes the "load more" row out of the list. */
    public void removeFooterView() {
        footerWanted = false;
        if (getFooterViewsCount() > 0) {
            removeFooterView(footerView);
        }
    }

    /** Puts the "load more" row back at the end of the list. */
    public void showFooterView() {
        footerWanted = true;
        // With no adapter yet, nothing is added here; setAdapter adds the footer later because
        // footerWanted stays true.
        if (adapterSet && getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        }
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            headerHint.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerHint.setText("查看更多");
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    private int headerHeight() {
        return headerContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
        // Negative heights from pulling back up are clamped to 0.
        lp.height = Math.max(0, height);
        headerContent.setLayoutParams(lp);
    }

    private void startLoadMore() {
        // This one check serves both the footer tap and the pull-up. It does nothing while loading
        // is disabled, a load is running or a refresh is running.
        if (!pullLoadEnabled || loading || refreshing) {
            return;
        }
        loading = true;
        footerHint.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also re-anchors when the DOWN event was never seen, which lastY shows as -1.
        if (lastY == -1 || ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float delta = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The pull branch keeps running while the header is open, so moving back up
                // shrinks it through the same code. Returning true skips super, so the list does
                // not scroll during a pull, and setSelection(0) keeps the header in view.
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (headerHeight() > 0 || delta > 0)) {
                    setHeaderHeight(headerHeight() + (int) (delta / PULL_RATIO));
                    headerHint.setText(headerHeight() > refreshHeight ? "松开刷新" : "下拉刷新");
                    setSelection(0);
                    return true;
                }
                // getCount includes the header and footer, so when the footer is present the last
                // position is the footer row.
                if (delta < 0 && getLastVisiblePosition() == getCount() - 1
                        && getFooterViewsCount() > 0) {
                    startLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // Runs for both UP and CANCEL. Past the threshold a refresh starts with the header
                // held open; otherwise the header snaps shut.
                if (!refreshing && headerHeight() > 0) {
                    if (pullRefreshEnabled && headerHeight() > refreshHeight) {
                        refreshing = true;
                        headerHint.setText("正在刷新...");
                        setHeaderHeight(refreshHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
