/*
 * Builds a dialog in code that sits at the bottom of the screen, with a window that has no title,
 * a cancel and confirm bar, and NumberPicker wheels for year, month, day, hour and minute. The
 * constructor parses the range and wires the listeners. show() sets each wheel's range and value
 * from a start time held within the range, then opens the dialog. The confirm listener reads the
 * wheels back, clamps the result into the range and formats it. Changing year or month reruns
 * updateDays, which keeps the day wheel's maximum equal to that month's length.
 */
package dalrevel.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog with year / month / day (and, with showSpecificTime(true), hour / minute)
 * wheels between a start and an end time, both "yyyy-MM-dd HH:mm". show(time) opens it at a
 * "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" time; "确定" hands the chosen time, kept within the range,
 * to the ResultHandler as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Used both to parse the range and input times and to format the result.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Dialog dialog;
    private final NumberPicker year, month, day, hour, minute;
    private final View timePart;
    /**
     * Read by show() and updateDays(), so setIsLoop takes effect at the next show().
     */
    private boolean loop = true;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        Date s = parse(startDate);
        Date e = parse(endDate);
        // An unreadable start falls back to the epoch and an unreadable end to the moment of
        // construction, so both bounds are always set.
        start.setTime(s != null ? s : new Date(0));
        end.setTime(e != null ? e : new Date());

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        TextView ok = button(context, "确定", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Equal weights split the bar in half, cancel on the left and confirm on the right, each
        // 48 dp tall.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        box.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        year = wheel(context, wheels, "年");
        month = wheel(context, wheels, "月");
        day = wheel(context, wheels, "日");
        LinearLayout time = new LinearLayout(context);
        time.setGravity(Gravity.CENTER);
        hour = wheel(context, time, "时");
        minute = wheel(context, time, "分");
        // Hour and minute share their own LinearLayout inside the date row, so showSpecificTime
        // can hide both through one view.
        wheels.addView(time);
        timePart = time;
        box.addView(wheels);

        // Only year and month change the number of days, so the day wheel has no listener.
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background at the bottom, full width, makes the white box look
            // like a bottom sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                // clear() drops the current seconds and milliseconds, so the choice compares with
                // start and end at minute precision.
                chosen.clear();
                // Hidden hour and minute wheels still hold the values set by show().
                chosen.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
                // A date within the wheel limits can still fall outside the range, e.g. start
                // 2020-05-10 08:00 and a choice of 2020-05-01 09:30 return 2020-05-10 08:00.
                if (chosen.before(start)) {
                    chosen.setTime(start.getTime());
                } else if (chosen.after(end)) {
                    chosen.setTime(end.getTime());
                }
                dialog.dismiss();
                if (handler != null) {
                    // Uses the same pattern as the range, so the result can be passed straight
                    // back to show().
                    handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(chosen.getTime()));
                }
            }
        });
    }

    /**
     * Opens the picker at a "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" time, kept within the range (the
     * end time if unreadable).
     */
    public void show(String time) {
        Date d = parse(time);
        // Falls back to a parse of the date alone, which yields midnight of that day.
        if (d == null && time != null) {
            try {
                d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time.trim());
            } catch (ParseException e) {
                d = null;
            }
        }
        Calendar c = Calendar.getInstance();
        // A time that cannot be read opens the picker at the end time.
        c.setTime(d != null ? d : end.getTime());
        if (c.before(start)) {
            c.setTime(start.getTime());
        } else if (c.after(end)) {
            c.setTime(end.getTime());
        }
        year.setMinValue(start.get(Calendar.YEAR));
        // Taking the larger year keeps the maximum at or above the minimum even if end precedes
        // start.
        year.setMaxValue(Math.max(start.get(Calendar.YEAR), end.get(Calendar.YEAR)));
        year.setValue(c.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(c.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        // The day range is set from the year and month just chosen, before the day value, so e.g.
        // the 29th can be selected for February 2024.
        updateDays();
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        hour.setMinValue(0);
        hour.setMaxValue(23);
        hour.setValue(c.get(Calendar.HOUR_OF_DAY));
        minute.setMinValue(0);
        minute.setMaxValue(59);
        minute.setValue(c.get(Calendar.MINUTE));
        // Wrapping is applied after every range is set because NumberPicker's range setters reset
        // it.
        for (NumberPicker p : new NumberPicker[]{year, month, day, hour, minute}) {
            p.setWrapSelectorWheel(loop);
        }
        dialog.show();
    }

    /** false hides the hour and minute wheels. */
    public void showSpecificTime(boolean show) {
        timePart.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Whether the wheels wrap around at their ends. */
    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        // Day count of the selected month, e.g. 29 for 2024-02 and 30 for 2023-04; NumberPicker
        // lowers a current value above the new maximum to that maximum.
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Reapplied because changing the maximum resets wrapping.
        day.setWrapSelectorWheel(loop);
    }

    /**
     * Returns null for null or for text not in the full format; callers use that null to choose
     * their fallbacks.
     */
    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static NumberPicker wheel(Context context, LinearLayout parent, String unit) {
        NumberPicker p = new NumberPicker(context);
        // Keeps the NumberPicker's text field from taking focus, so the wheels are scrolled rather
        // than typed into.
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(p);
        TextView t = new TextView(context);
        t.setText(unit);
        t.setTextColor(Color.parseColor("#2D3040"));
        t.setPadding(0, 0, dp(context, 8), 0);
        parent.addView(t);
        return p;
    }

    private static TextView button(Context context, String text, int gravity) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextSize(16);
        t.setTextColor(Color.parseColor("#1E88E5"));
        t.setGravity(gravity);
        int pad = dp(context, 16);
        t.setPadding(pad, 0, pad, 0);
        return t;
    }

    private static int dp(Context context, int v) {
        // Rounds dp to the nearest pixel, e.g. 48 dp at density 1.33 gives 63.84 + 0.5, truncated
        // to 64.
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
