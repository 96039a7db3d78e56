/*
 * Static helpers for a time-axis chart on an Android Canvas: they convert epoch milliseconds to
 * minute-resolution yyyy-MM-dd HH:mm labels and back, compute per-label values from a data series,
 * and draw both axes with arrowheads. Geometry and the x range come from an
 * XYMultipleSeriesRender. yMarkValue also writes its result back to that render and reuses it
 * while a padding flag is set.
 */
package dalrevel.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TimeChart implements Serializable {
    private static String TAG = TimeChart.class.getSimpleName();

    public TimeChart() {
    }

    /**
     * Formats in the default time zone and keeps the first 16 characters, which drops the seconds;
     * yields an empty string if formatting throws.
     */
    public static String getSomeDay(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String someDay = "";
        try {
            someDay = formatter.format(new Date(time)).substring(0, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return someDay;
    }

    /**
     * Like getSomeDay, but keeps only the first 10 characters, which are the date.
     */
    public static String getYMD(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String ymd = "";
        try {
            ymd = formatter.format(new Date(time)).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ymd;
    }

    /**
     * Inverse of getSomeDay; returns null when the text does not parse.
     */
    public static Date parseDate(String dateString) {
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date result = null;
        try {
            result = sdf.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Keys are labels counting back from xMax in steps of markSpace five-minute units (300000 ms),
     * and values are rounded numbers taken from the newest end of datas. The TreeMap orders the
     * fixed-width keys chronologically. Empty input returns null without touching the render.
     */
    public static Map<String, String> yMarkValue(List<Double> datas, long markSpace, XYMultipleSeriesRender xyMultipleSeriesRender) {
        synchronized (TimeChart.class) {
            // Reuses the stored map, so datas is ignored.
            if (xyMultipleSeriesRender.isXPadding() || xyMultipleSeriesRender.isYPadding()) {
                return xyMultipleSeriesRender.getAverageMap();
            }
            Map<String, String> average = new TreeMap<String, String>();

            int length = datas.size();
            // A range shorter than one five-minute unit per tick still steps one unit at a time.
            markSpace = Math.max(markSpace, 1);
            if (length > 0) {
                // With less than two steps of data, xMax gets the last value and one step earlier
                // gets the mean of the rest. E.g. 4 values with markSpace 3: d[3] goes at xMax and
                // the mean of d[0..2] goes 15 minutes earlier.
                if (length -  markSpace * 2 < 0) {
                    average.put(xyMultipleSeriesRender.getxMax(), "" + Math.round(datas.get(length - 1)));
                    double v = 0;
                    for (int i = 0; i < (length - 1); i++) {
                        v += datas.get(i);
                    }
                    double av = v / (length - 1);
                    average.put(getSomeDay(parseDate(xyMultipleSeriesRender.getxMax()).getTime() - markSpace * 300000), "" + Math.round(av));

                    xyMultipleSeriesRender.setAverageMap(average);
                } else {
                    if (markSpace == 1) {
                        average.put(xyMultipleSeriesRender.getxMax(), "" + Math.round(datas.get(length - 1)));
                        // The label i*5 minutes before xMax gets the value at index length - i,
                        // for i from 1 up to length - 1.
                        for (int i = 1; length - i * markSpace > 0; i++) {
                            average.put(getSomeDay(parseDate(xyMultipleSeriesRender.getxMax()).getTime() - i * markSpace * 300000), "" + Math.round(datas.get(length - i * 1)));
                        }

                        xyMultipleSeriesRender.setAverageMap(average);
                    } else {
                        average.put(xyMultipleSeriesRender.getxMax(), "" + Math.round(datas.get(length - 1)));
                        // Windows of markSpace/2 + 1 values slide back by markSpace/2 until the
                        // window start would reach index 0. E.g. markSpace 4 and length 10 give
                        // d[5..7], d[3..5] and d[1..3] at 20, 40 and 60 minutes before xMax.
                        for (int i = 1; length - (markSpace / 2 * (i + 1) + 1) > 0; i++) {
                            long start = length - ((markSpace / 2 == 0) ? (markSpace / 2 * (i + 1)) : (markSpace / 2 * (i + 1) + 1));
                            long end = length - ((markSpace / 2 == 0) ? (markSpace / 2 * (i)) : (markSpace / 2 * (i) + 1));
                            double v = 0;
                            for (long l = start; l <= end; l++) {
                                if (l < datas.size()) {
                                    v += datas.get(new Long(l).intValue());
                                }
                            }
                            double av = v / ((double) (end - start + 1));
                            average.put(getSomeDay(parseDate(xyMultipleSeriesRender.getxMax()).getTime() - i * markSpace * 300000), "" + Math.round(av));
                        }

                        xyMultipleSeriesRender.setAverageMap(average);
                    }
                }
            } else {
                return null;
            }
            return average;
        }
    }

    /**
     * Draws the y axis up from the origin by YLength, plus an arrowhead at its top whose strokes
     * end 3 px to each side and 6 px lower; canvas y grows downward.
     */
    public static void drawYArrow(Canvas canvas, XYMultipleSeriesRender xyMultipleSeriesRender, Paint paint) {
        // vertical axis of coordinate
        canvas.drawLine(xyMultipleSeriesRender.getXPoint(), xyMultipleSeriesRender.getYPoint() - xyMultipleSeriesRender.getYLength(), xyMultipleSeriesRender.getXPoint(), xyMultipleSeriesRender.getYPoint(), paint);

        // arrow
        canvas.drawLine(
                xyMultipleSeriesRender.getXPoint(),
                xyMultipleSeriesRender.getYPoint() - xyMultipleSeriesRender.getYLength(),
                xyMultipleSeriesRender.getXPoint() - 3,
                xyMultipleSeriesRender.getYPoint() - xyMultipleSeriesRender.getYLength() + 6, paint);
        canvas.drawLine(
                xyMultipleSeriesRender.getXPoint(),
                xyMultipleSeriesRender.getYPoint() - xyMultipleSeriesRender.getYLength(),
                xyMultipleSeriesRender.getXPoint() + 3,
                xyMultipleSeriesRender.getYPoint() - xyMultipleSeriesRender.getYLength() + 6, paint);
    }

    /**
     * Same for the x axis, which runs right by XLength with the arrowhead 6 px back and 3 px above
     * and below its end.
     */
    public static void drawXArrow(Canvas canvas,  XYMultipleSeriesRender xyMultipleSeriesRender, Paint paint) {
        canvas.drawLine(xyMultipleSeriesRender.getXPoint(), xyMultipleSeriesRender.getYPoint(), xyMultipleSeriesRender.getXPoint() + xyMultipleSeriesRender.getXLength(), xyMultipleSeriesRender.getYPoint(), paint);
        canvas.drawLine(xyMultipleSeriesRender.getXPoint() + xyMultipleSeriesRender.getXLength(), xyMultipleSeriesRender.getYPoint(), xyMultipleSeriesRender.getXPoint() + xyMultipleSeriesRender.getXLength() - 6, xyMultipleSeriesRender.getYPoint() - 3, paint);
        canvas.drawLine(xyMultipleSeriesRender.getXPoint() + xyMultipleSeriesRender.getXLength(), xyMultipleSeriesRender.getYPoint(), xyMultipleSeriesRender.getXPoint() + xyMultipleSeriesRender.getXLength() - 6, xyMultipleSeriesRender.getYPoint() + 3, paint);
    }

    /**
     * Returns the text's width in pixels, not a font size.
     */
    public static float getTextSize(Paint paint, String text) {
        return paint.measureText(text);
    }
}
