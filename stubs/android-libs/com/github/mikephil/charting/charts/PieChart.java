// Stand-in for MPAndroidChart 3.0.x's charts.PieChart, written from the app's calls: draws the PieData
// slices in their colours from the rotation angle clockwise, with the gap between slices, the values
// written through the data's formatter (as percentages if asked), entry labels and the legend where the
// Legend puts them, an optional hole, the no-data text, the animateY growth, and a tap selecting a slice
// (moved out by the selection shift, reported to the listener). Drag rotation is not offered.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {
    private PieData mData;
    private boolean mUsePercentValues;
    /**
     * This stub keeps a Description but onDraw never draws it, unlike MPAndroidChart, whose charts
     * draw the enabled description text in a corner of the view.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    /** left, top, right, bottom, in dp. */
    private final float[] mExtraOffsets = new float[4];
    private float mRotationAngle = 270f;
    private boolean mHighlightPerTap = true;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private boolean mDrawHole = true;
    private String mNoDataText = "No chart data available.";
    private OnChartValueSelectedListener mListener;
    private int mHighlighted = -1;
    private float mPhase = 1f;
    private ValueAnimator mAnimator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /** Centre and radius of the last drawn pie, for taps. */
    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
        invalidate();
    }

    /** The pie cannot be rotated by dragging, so there is no fling to slow down. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    /** The pie cannot be rotated by dragging. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    /** Grows the slices from nothing over durationMs. */
    public void animateY(int durationMs, Easing.EasingOption easing) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMs);
        mAnimator.setInterpolator(easing);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
        invalidate();
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setData(PieData data) {
        mData = data;
        mHighlighted = -1;
        invalidate();
    }

    /** Selects the slice whose index is the first highlight's x; null or empty clears the selection. */
    public void highlightValues(Highlight[] highs) {
        mHighlighted = highs == null || highs.length == 0 ? -1 : (int) highs[0].getX();
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float total() {
        float total = 0;
        if (mData != null) {
            for (PieEntry e : mData.getDataSet().getEntries()) {
                total += Math.max(0, e.getValue());
            }
        }
        return total;
    }

    private float sweep(PieEntry e, float total) {
        return Math.max(0, e.getValue()) / total * 360f * mPhase;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = total();
        mPaint.setStyle(Paint.Style.FILL);
        if (total <= 0) {
            mRadius = 0;
            mPaint.setColor(Color.GRAY);
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float left = getPaddingLeft() + dp(mExtraOffsets[0]);
        float top = getPaddingTop() + dp(mExtraOffsets[1]);
        float right = getWidth() - getPaddingRight() - dp(mExtraOffsets[2]);
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]);

        // Legend size and place; outside the pie unless drawn inside.
        mPaint.setTextSize(dp(10));
        mPaint.setTextAlign(Paint.Align.LEFT);
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float form = dp(mLegend.getFormSize());
        float gap = dp(5);
        float line = Math.max(form, mPaint.getTextSize()) + dp(4);
        float legendW = 0;
        float legendH = vertical ? line * entries.size() : line;
        for (PieEntry e : entries) {
            float w = form + gap + (e.getLabel() == null ? 0 : mPaint.measureText(e.getLabel()));
            legendW = vertical ? Math.max(legendW, w) : legendW + w + dp(8);
        }
        float legendX = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? left
                : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? right - legendW
                : (left + right - legendW) / 2;
        float legendY = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? top
                : mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM ? bottom - legendH
                : (top + bottom - legendH) / 2;
        if (!mLegend.isDrawInsideEnabled()) {
            if (vertical && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                left += legendW;
            } else if (vertical && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                right -= legendW;
            } else if (!vertical && mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += legendH;
            } else if (!vertical && mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom -= legendH;
            }
        }

        // Slices.
        float shift = dp(set.getSelectionShift());
        mCenterX = (left + right) / 2;
        mCenterY = (top + bottom) / 2;
        mRadius = Math.max(0, Math.min(right - left, bottom - top) / 2 - shift);
        float space = mRadius > 0 && entries.size() > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / mRadius) : 0;
        float angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sweep(entries.get(i), total);
            double mid = Math.toRadians(angle + sweep / 2);
            float cx = mCenterX + (i == mHighlighted ? (float) (shift * Math.cos(mid)) : 0);
            float cy = mCenterY + (i == mHighlighted ? (float) (shift * Math.sin(mid)) : 0);
            mOval.set(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
            mPaint.setColor(set.getColor(i));
            float gapHere = sweep > space * 2 ? space : 0;
            canvas.drawArc(mOval, angle + gapHere / 2, sweep - gapHere, true, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * 0.5f, mPaint);
        }

        // Values and entry labels in the middle of each slice.
        mPaint.setTextAlign(Paint.Align.CENTER);
        float textRadius = mRadius * (mDrawHole ? 0.75f : 0.6f);
        angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = sweep(e, total);
            double mid = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            if (sweep <= 0) {
                continue;
            }
            float x = mCenterX + (float) (textRadius * Math.cos(mid));
            float y = mCenterY + (float) (textRadius * Math.sin(mid));
            if (mData.isDrawValuesEnabled() && mData.getValueFormatter() != null) {
                float value = mUsePercentValues ? e.getValue() / total * 100f : e.getValue();
                mPaint.setColor(mData.getValueTextColor());
                mPaint.setTextSize(dp(mData.getValueTextSize()));
                canvas.drawText(mData.getValueFormatter().getFormattedValue(value, e), x, y, mPaint);
                y += mPaint.getTextSize();
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                mPaint.setColor(mEntryLabelColor);
                mPaint.setTextSize(dp(mEntryLabelTextSize));
                canvas.drawText(e.getLabel(), x, y, mPaint);
            }
        }

        // Legend: a square in the slice colour and the slice label.
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(dp(10));
        float x = legendX;
        float y = legendY;
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            float top0 = y + (line - form) / 2;
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(x, top0, x + form, top0 + form, mPaint);
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x + form + gap, y + line / 2 + mPaint.getTextSize() / 3, mPaint);
            if (vertical) {
                y += line;
            } else {
                x += form + gap + mPaint.measureText(label) + dp(8);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHighlightPerTap || mData == null || mRadius <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            int index = sliceAt(event.getX(), event.getY());
            if (index < 0 || index == mHighlighted) {
                mHighlighted = -1;
                if (mListener != null) {
                    mListener.onNothingSelected();
                }
            } else {
                mHighlighted = index;
                PieEntry e = mData.getDataSet().getEntries().get(index);
                if (mListener != null) {
                    mListener.onValueSelected(e, new Highlight(index, e.getValue()));
                }
            }
            invalidate();
        }
        return true;
    }

    /** Index of the slice under the point, or -1. */
    private int sliceAt(float x, float y) {
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        if (dx * dx + dy * dy > mRadius * mRadius) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle;
        angle = (angle % 360 + 360) % 360;
        float total = total();
        List<PieEntry> entries = mData.getDataSet().getEntries();
        float start = 0;
        for (int i = 0; i < entries.size(); i++) {
            start += sweep(entries.get(i), total);
            if (angle < start) {
                return i;
            }
        }
        return -1;
    }
}
