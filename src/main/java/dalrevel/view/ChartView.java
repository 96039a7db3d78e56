/*
 * Draws a time-based chart grid (Y gridlines, X tick lines and a date-range title) and lets the
 * user pan it by dragging. All geometry and axis bounds come from the XYMultipleSeriesRender and
 * data strings given to SetInfo, which must be called before the first draw. onDraw works out the
 * value per Y step and the five-minute units per X tick, then calls drawYLines, drawXLines and
 * drawXYTitle in that order. All three share one Paint whose colour, width and text size each step
 * changes. Touch drags shift either the Y range or both X time bounds on the renderer, then
 * request a redraw through repaint.
 */
package dalrevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 
 *自定义图表显示组件
 */
public class ChartView extends View {

	private static String TAG = ChartView.class.getSimpleName();

	private XYMultipleSeriesRender mRender = null;

	/**
	 * Pixel position of the previous touch event in the current gesture; reset to 0 on ACTION_UP.
	 */
	private int oldX;
	private int oldY;
	public int lineSize = 18;
	/**
	 * Five-minute units of time per X tick, recomputed in each onDraw; stays 1 until both X bounds
	 * are set.
	 */
	public long oneXScaleTime = 1;
	/**
	 * Y value covered by one gridline step; kept from the previous draw when yMax equals yMin.
	 */
	public int oneYScaleValues = 1;
	private Paint mPaint = new Paint();

	private Map<String, String> dataStrMap = new TreeMap<String, String>();
	/**
	 * Every x (and, below, y) touch position of the current gesture as strings; ACTION_MOVE reads
	 * the second-to-last entry as the previous point and the first as the gesture start, and
	 * ACTION_UP clears both.
	 */
	private List<String> xAxisList = new LinkedList<String>();
	private List<String> yAxisList = new LinkedList<String>();

	private long xLongMin = 0;
	private Handler mHandler;

	/**
	 * Number of X ticks, xLength / xScale, set in onDraw and read by drawXLines, countCurrentDate
	 * and drawXYTitle.
	 */
	public int scaleNume;

	public String[] Data;

	public ChartView(Context context) {
		super(context);
		mHandler = new Handler();
	}

	/**
	 * Must be called before the view is drawn, because onDraw reads mRender and parses every Data
	 * entry as a double.
	 */
	public void SetInfo(XYMultipleSeriesRender mRender ,String[] Data)
	{
		this.mRender = mRender;
		this.Data = Data;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Log.d(TAG, "执行onDraw方法，重新绘制图形");
		super.onDraw(canvas);

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.parseColor("#dadada"));
		mPaint.setDither(true);
		mPaint.setTextSize(lineSize);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStyle(Paint.Style.STROKE);

		// Widens the Y step so that yPointNum gridlines span the Y length, and getyPointNum() must
		// be above 1 as it is a divisor; for example length 300 with 6 points gives 60, replacing
		// any smaller scale.
		if (mRender.getYLength()
				/ (mRender.getyPointNum() - 1) > mRender.getYScale()) {
			// 自动更改y轴标尺之间的距离
			mRender.setYScale(mRender.getYLength() / (mRender.getyPointNum() - 1));
		}
		if (mRender.getyMax() != mRender.getyMin()) {
			// Value per gridline: with yMax 100, yMin 0 and 6 points, each step covers 20.
			oneYScaleValues = (mRender.getyMax() - mRender.getyMin()) / (mRender.getyPointNum() - 1);
		}

		drawYLines(canvas);

		// 计算份数
		if (!TextUtils.isEmpty(mRender.getxMin()) && !TextUtils.isEmpty(mRender.getxMax())) {
			// Dividing milliseconds by 60 and then 5000 counts five-minute units; the span in
			// units over the tick count gives units per tick. For example a 10-hour span is 120
			// units, and 600 pixels at 50 per tick is 12 ticks, so 10 units (50 minutes) per tick,
			// with integer division truncating.
			oneXScaleTime = (TimeChart.parseDate(mRender.getxMax()).getTime() / 60 / 5000
					- TimeChart.parseDate(mRender.getxMin()).getTime() / 60 / 5000)
					/ (mRender.getXLength() / mRender.getXScale());
		} else {
			// Without both x bounds no time labels or title can be placed.
			return;
		}

		scaleNume = mRender.getXLength() / mRender.getXScale();

		List<Double> values = new ArrayList<Double>();
		
		// A non-numeric entry throws NumberFormatException out of onDraw.
		for (int i = 0; i < Data.length; i++)
		{
			values.add(Double.parseDouble(Data[i]));
		}
		
		// The result may be null; drawXLines checks for that.
		dataStrMap = TimeChart.yMarkValue(values, oneXScaleTime,mRender);
		if (null != dataStrMap) {
			Log.d(TAG, dataStrMap.toString());
		}
		drawXLines(canvas);
		// 绘制x y 标题
		drawXYTitle(canvas);

		return;
	}

	// 绘制Y轴的标志值
	public void drawYLines(Canvas canvas) {
		TimeChart.drawYArrow(canvas, mRender, mPaint);
		// One step per yScale while it stays under the Y length; step 0 is the axis itself, so it
		// gets no gridline.
		for (int i = 0; i * mRender.getYScale() < mRender.getYLength(); i++) {
			// 对y轴标志值描边绘制
			if (i > 0) {
				mPaint.setStrokeWidth(1);
				mPaint.setColor(Color.argb(75, 200, 200, 200));
				// Faint horizontal gridline from just left of the axis to x = xLength, i steps
				// above the origin.
				canvas.drawLine(mRender.getXPoint()
						- 5, mRender.getYPoint()
						- mRender.getYScale() * i, mRender.getXLength(),
						mRender.getYPoint() - mRender.getYScale() * i, mPaint);
			}

			try {
				 mPaint.setColor(Color.parseColor("#dadada"));
				 // The label advances by the X scale, so the labels sit in a row under the X axis,
				 // one per Y step.
				 canvas.drawText("S", mRender.getXPoint() + mRender.getXScale() * i - 10, 
						 mRender.getYPoint() + 18, mPaint);
			} catch (Exception e) {
				Log.e(TAG, "日期转化异常");
			}
		}
	}

	// 将数值换算为y轴上的坐标
	private long getYCoord(String yCoordStr) {
		// Non-numeric input returns -999 instead of a coordinate.
		long yCoordLong = 0;
		try {
			yCoordLong = Long.parseLong(yCoordStr);
		} catch (Exception e) {
			return -999;
		}

		try {
			// Higher values map to smaller screen y: with yPoint 400, yMin 0, value 40, yScale 50
			// and 20 per step, the result is 400 - 40*50/20 = 300.
			yCoordLong = mRender.getYPoint()+ (mRender.getyMin() - yCoordLong) * mRender.getYScale()/ oneYScaleValues;
		} catch (Exception e) {
			Log.d(TAG, "发生异常");
		}

		return yCoordLong;
	}

	// x轴坐标绘制
	public void drawXLines(Canvas canvas) {
		TimeChart.drawXArrow(canvas, mRender, mPaint);

		// Tick 0 is the Y axis, so only later ticks get a vertical gridline from just below the
		// axis to the top of the Y length.
		for (int i = 0; i < scaleNume; i++) {
			if (i > 0) {
				mPaint.setStrokeWidth(0.5f);
				mPaint.setColor(Color.argb(75, 200, 200, 200));				
				canvas.drawLine(mRender.getXPoint() + mRender.getXScale() * i,
						mRender.getYPoint() + 5,
						mRender.getXPoint() + mRender.getXScale() * i,
						mRender.getYPoint() - mRender.getYLength(), mPaint);
			}

			try {
				mPaint.setStrokeWidth(1);
				mPaint.setColor(Color.parseColor("#dadada"));
			} catch (Exception e) {
				Log.e(TAG, "日期转化异常");
			}

			if (null != dataStrMap) {
				if (i > 0 && i < dataStrMap.size()) {
					// Only changes the shared paint, so this width carries into whatever draws
					// next with mPaint.
					mPaint.setStrokeWidth(5.5f);
				}
			}
		}
	}

	/**
	 * Steps back from xMax one tick per remaining tick, each oneXScaleTime times five minutes (60
	 * * 5000 ms). For example 12 ticks, tick 10 and 10 units per tick give 2 * 10 * 300000 ms, 100
	 * minutes before xMax. If xMax fails to parse, the time stays 0 and the epoch is returned.
	 */
	public Date countCurrentDate(int currentValue) {
		long currentTime = 0;

		try {

			currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(mRender.getxMax()).getTime()-(scaleNume-currentValue)*(oneXScaleTime * 60l * 5000l);
		} catch (Exception e) {
			Log.e(TAG, "在计算时间时出错异常");
			e.printStackTrace();
		}

		return new Date(currentTime);
	}

	// x y 的标题
	public void drawXYTitle(Canvas canvas) {
		// Overrides lineSize for the rest of this draw; the next onDraw sets it back.
		mPaint.setTextSize(16);

		// 设置y标题
		canvas.drawText(mRender.getyTitle(), mRender.getXPoint()
				- 10, mRender.getYPoint()
				- mRender.getYLength() - 5, mPaint);

		// 设置x标题
		String xTitle = "时间: "
				+ TimeChart.getYMD(TimeChart.parseDate(mRender.getxMax()).getTime()
						- scaleNume * oneXScaleTime * 5 * 60 * 1000)
				+ "~"
				+ (TimeChart.getYMD(TimeChart.parseDate(mRender.getxMax()).getTime()));
		// The title starts scaleNume ticks before xMax, computed in long arithmetic because
		// oneXScaleTime is long; its measured width lets the next call centre it.
		float dateLength = TimeChart.getTextSize(mPaint, xTitle);

		// Centred over 0..xLength rather than from the axis origin, 35 pixels below the X axis.
		canvas.drawText(xTitle, (mRender.getXLength() - dateLength) / 2,
				mRender.getYPoint() + 35, mPaint);

	}

	// 触屏事件监听
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returned as true in every case, so the view keeps receiving the rest of each gesture
		// after ACTION_DOWN.
		boolean flag = true;
		int touchx;
		int touchy;
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			oldX = new Float(event.getX()).intValue();
			oldY = new Float(event.getY()).intValue();
			// Seeds the lists so ACTION_MOVE finds a previous entry; a move without a preceding
			// down would index -1.
			xAxisList.add("" + oldX);
			yAxisList.add("" + oldY);
			break;

		case MotionEvent.ACTION_MOVE:
			touchx = new Float(event.getX()).intValue();
			xAxisList.add("" + touchx);
			// The previous move's x, not the gesture start, so each step shifts by the distance
			// since the last event.
			oldX = new Float(xAxisList.get(xAxisList.size() - 2)).intValue();

			touchy = new Float(event.getY()).intValue();
			yAxisList.add("" + touchy);
			oldY= new Float(yAxisList.get(yAxisList.size() - 2)).intValue();
			// A drag counts as vertical while it is more than a tenth of a Y step from where the
			// gesture began (5 pixels when yScale is 50); the break then skips the X handling.
			if (Math.abs(touchy - new Float(yAxisList.get(0)).intValue())> (mRender.getYScale() / 10)) {
				if ((touchy - oldY) > 0) {

					mRender.setYPadding(true);
					// Dragging down raises both bounds by five ratios, keeping the Y range the
					// same width.
					mRender.setyMax(mRender.getyMax() + mRender.getmRatio() * 5);
					mRender.setyMin(mRender.getyMin() + mRender.getmRatio() * 5);

				} else if ((touchy - oldY) < 0) {

					mRender.setYPadding(true);
					mRender.setyMax(mRender.getyMax() - mRender.getmRatio() * 5);
					mRender.setyMin(mRender.getyMin() - mRender.getmRatio() * 5);
				}
				repaint();
				break;
			}

			// Dragging right moves the window earlier. The shift is a third of the pixel distance
			// in ticks, so moves under 3 pixels change nothing. For example, 9 pixels at 2 units
			// per tick move both bounds by 30 minutes. Without both x bounds there is no window.
			if (TextUtils.isEmpty(mRender.getxMin()) || TextUtils.isEmpty(mRender.getxMax())) {
				break;
			}
			if (touchx - oldX > 0) {
				// x向右滑动
				mRender.setXPadding(true);
				// xLongMin uses the full pixel distance, while the bounds below move by a third of
				// it.
				xLongMin = TimeChart.parseDate(mRender.getxMax()).getTime()
						- oneXScaleTime * 5 * 60 * 1000
						* Math.round(Math.abs(touchx - oldX));
				mRender.setxMax(TimeChart.getSomeDay(TimeChart.parseDate(mRender.getxMax()).getTime()
						- oneXScaleTime * 5 * 60 * 1000
						* (Math.round(Math.abs(touchx - oldX)) / 3)));
				mRender.setxMin(TimeChart.getSomeDay(TimeChart.parseDate(mRender.getxMin()).getTime()
						- oneXScaleTime * 5 * 60 * 1000
						* (Math.round(Math.abs(touchx - oldX)) / 3)));
				// Signed pixel distance of this step.
				mRender.setxPad(Math.round(touchx - oldX));
			} else if ((touchx - oldX) < 0) {
				// x向左滑动
				mRender.setXPadding(true);
				xLongMin = TimeChart.parseDate(mRender.getxMax()).getTime()
						+ oneXScaleTime * 5 * 60 * 1000
						* Math.round(Math.abs(touchx - oldX));
				mRender.setxMax(TimeChart.getSomeDay(TimeChart.parseDate(mRender.getxMax()).getTime()
						+ oneXScaleTime * 5 * 60 * 1000
						* (Math.round(Math.abs(touchx - oldX)) / 3)));
				mRender.setxMin(TimeChart.getSomeDay(TimeChart.parseDate(mRender.getxMin()).getTime()
						+ oneXScaleTime * 5 * 60 * 1000
						* (Math.round(Math.abs(touchx - oldX)) / 3)));
				mRender.setxPad(Math.round(touchx - oldX));
			}
			repaint();
			break;

		case MotionEvent.ACTION_UP:
			// Ends the gesture by clearing the padding flags and point history, so the next
			// ACTION_DOWN starts fresh.
			mRender.setYPadding(false);
			mRender.setXPadding(false);
			yAxisList.clear();
			xAxisList.clear();
			oldX = 0;
			oldY = 0;

			break;

		default:
			break;
		}

		return flag;
	}

	public void repaint() {
		// Posts to the Handler made in the constructor, so invalidate runs from that thread's
		// message queue rather than inside the caller.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				invalidate();
			}
		});
	}
	
}
