// Stand-in for Banner 1.4.x (com.youth.banner.Banner), written from the app's calls: a ViewPager with one
// ImageView per list element (filled by the ImageLoader, which gets the element unchanged), a row of
// dots, clicks reported with the 0-based index, and auto-play every delay ms unless turned off.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    /** Indicator gravity value for the right side; any other value centres the dots. */
    private static final int RIGHT = 7;

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final List<Object> mShown = new ArrayList<>();
    private List<?> mImages;
    private ImageLoader mLoader;
    private OnBannerListener mListener;
    private boolean mAutoPlay = true;
    private boolean mPlaying;
    private int mDelay = 2000;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mShown.size() > 1) {
                // From the last of, say, 4 pages the next index is (3 + 1) % 4 = 0, so the pager
                // scrolls back across every page to the first. The library's Banner instead loops
                // forward seamlessly, and this stub has no wrap-around when swiping either.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mShown.size());
            }
            postDelayed(this, mDelay);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int pad = dp(8);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mShown.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (mLoader != null) {
                    mLoader.displayImage(getContext(), mShown.get(position), image);
                }
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.OnBannerClick(position);
                        }
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayMs) {
        mDelay = delayMs;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        // Only the right-side value is recognised. A left placement from the library's config
        // falls back to centred dots in this stub.
        lp.gravity = Gravity.BOTTOM | (gravity == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        mLoader = loader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    /** Shows the list last given to setImages (again, if called again) and starts auto-play if it is on. */
    public Banner start() {
        mShown.clear();
        if (mImages != null) {
            mShown.addAll(mImages);
        }
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
        mIndicator.removeAllViews();
        for (int i = 0; mShown.size() > 1 && i < mShown.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.setMargins(dp(3), 0, dp(3), 0);
            mIndicator.addView(dot, lp);
        }
        showDot(0);
        stopAutoPlay();
        if (mAutoPlay && mShown.size() > 1) {
            mPlaying = true;
            postDelayed(mTurn, mDelay);
        }
        return this;
    }

    public void stopAutoPlay() {
        mPlaying = false;
        removeCallbacks(mTurn);
    }

    private void showDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(d);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto-play waits while a finger is on the banner.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurn);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mPlaying) {
            removeCallbacks(mTurn);
            postDelayed(mTurn, mDelay);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            removeCallbacks(mTurn);
            postDelayed(mTurn, mDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
