// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from the app's calls:
// a ViewGroup around one content view. A pull down while the content is at its top fires onRefresh; a
// pull up while it is at its end fires onLoadmore if load-more is enabled (the default). The header or
// footer stays out until finishRefresh/finishLoadmore; a finish call in another state does nothing.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int[] mPrimaryColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private RefreshState mState = RefreshState.None;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /** 0 = no pull, 1 = pulling down, -1 = pulling up. */
    private int mPull;
    /** How far header, content and footer are moved down (up if negative). */
    private float mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    /**
     * The success argument is ignored here and the header collapses at once; in the library it
     * reaches the header's finish callback, which shows a success or failure text before
     * collapsing.
     */
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
            animateTo(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorResIds) {
        mPrimaryColors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        applyColors();
        return this;
    }

    private void applyColors() {
        if (mPrimaryColors == null) {
            return;
        }
        if (mHeader != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
    }

    /** Sorts the children into header, footer and content; adds the default header and footer if missing. */
    private void setUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshFooter) {
                mFooter = (RefreshFooter) child;
            } else if (child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            addView(mHeader.getView());
        }
        if (mFooter == null) {
            mFooter = sFooterCreater != null ? sFooterCreater.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            addView(mFooter.getView());
        }
        applyColors();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int w = 0;
        int h = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            w = mContent.getMeasuredWidth();
            h = mContent.getMeasuredHeight();
        }
        w = resolveSize(w + padW, widthMeasureSpec);
        h = resolveSize(h + padH, heightMeasureSpec);
        int inner = MeasureSpec.makeMeasureSpec(Math.max(0, w - padW), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mContent) {
                child.measure(inner, free);
            }
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View v = mHeader.getView();
            v.layout(left, top - v.getMeasuredHeight(), left + v.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View v = mFooter.getView();
            int bottom = b - t - getPaddingBottom();
            v.layout(left, bottom, left + v.getMeasuredWidth(), bottom + v.getMeasuredHeight());
        }
        setOffset(mOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return true;
    }

    /** Returns true while a pull owns the gesture. */
    private boolean handleTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPull = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mPull == 0) {
                    if (mState != RefreshState.None || Math.abs(dy) <= mTouchSlop
                            || Math.abs(dy) <= Math.abs(ev.getX() - mDownX)) {
                        return false;
                    }
                    if (dy > 0 && !canContentScroll(-1)) {
                        mPull = 1;
                    } else if (dy < 0 && mEnableLoadmore && !canContentScroll(1)) {
                        mPull = -1;
                    } else {
                        return false;
                    }
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                }
                float offset = mPull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                setOffset(offset);
                if (mPull > 0) {
                    setState(offset >= threshold(mHeader.getView())
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    setState(-offset >= threshold(mFooter.getView())
                            ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull == 0) {
                    return false;
                }
                mPull = 0;
                release();
                return true;
            default:
                return mPull != 0;
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh && mRefreshListener != null) {
            setState(RefreshState.Refreshing);
            animateTo(threshold(mHeader.getView()));
            mRefreshListener.onRefresh(this);
        } else if (mState == RefreshState.ReleaseToLoad && mLoadmoreListener != null) {
            setState(RefreshState.Loading);
            animateTo(-threshold(mFooter.getView()));
            mLoadmoreListener.onLoadmore(this);
        } else {
            setState(RefreshState.None);
            animateTo(0);
        }
    }

    private float threshold(View v) {
        return Math.max(v.getMeasuredHeight(), 1);
    }

    private void setState(RefreshState state) {
        if (mState == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(state);
        }
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /** Whether the content, or a view inside it under the finger, can still scroll in that direction. */
    private boolean canContentScroll(int direction) {
        return mContent != null && canScroll(mContent, direction,
                mDownX - mContent.getLeft(), mDownY - mContent.getTop() - mContent.getTranslationY());
    }

    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View c = group.getChildAt(i);
                float cx = x + group.getScrollX() - c.getLeft();
                float cy = y + group.getScrollY() - c.getTop() - c.getTranslationY();
                if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()
                        && canScroll(c, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}
