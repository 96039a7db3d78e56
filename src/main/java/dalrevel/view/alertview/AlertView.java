/*
 * The constructor builds the whole view tree at once: a white rounded box with an optional title
 * and message, an empty container for extra views, and the buttons. It then places the tree in a
 * title-less Dialog with a transparent window. Where the buttons go depends on style and count: an
 * Alert with at most two buttons puts them side by side, and everything else stacks them. Every
 * button dismisses the dialog before calling the listener with its position. setCancelable,
 * addExtView and setMarginBottom change the built tree and take effect when show is called.
 */
package dalrevel.view.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message box (Style.Alert, centred) or an action sheet (Style.ActionSheet, at the bottom),
 * built in code. Tapping a button closes it and reports the button to the listener: the
 * destructive buttons first, then the others, from 0; the cancel button gives -1.
 */
public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    /**
     * Position passed to the listener for the cancel button, in every style.
     */
    public static final int CANCELPOSITION = -1;

    private static final int TEXT = Color.parseColor("#2D3040");
    private static final int LIGHT = Color.parseColor("#888888");
    private static final int LINE = Color.parseColor("#E5E5E5");
    private static final int DESTRUCTIVE = Color.parseColor("#E53935");
    private static final int ACTION = Color.parseColor("#1E88E5");

    private final Context context;
    private final Style style;
    private final OnItemClickListener listener;
    private final Dialog dialog;
    private final FrameLayout root;
    private final LinearLayout extContainer;
    private final float density;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this.context = context;
        // A null style falls back to Alert.
        this.style = style == null ? Style.Alert : style;
        this.listener = listener;
        this.density = context.getResources().getDisplayMetrics().density;

        LinearLayout box = vertical();
        box.setBackground(rounded(Color.WHITE));
        if (title != null && title.length() > 0) {
            TextView t = text(title, 17, TEXT);
            t.setTypeface(Typeface.DEFAULT_BOLD);
            // The title's bottom padding shrinks to 4dp when a message follows, because the
            // message adds its own 4dp on top.
            t.setPadding(dp(16), dp(16), dp(16), msg != null && msg.length() > 0 ? dp(4) : dp(16));
            box.addView(t);
        }
        if (msg != null && msg.length() > 0) {
            TextView m = text(msg, 14, LIGHT);
            m.setPadding(dp(16), dp(4), dp(16), dp(16));
            box.addView(m);
        }
        // extContainer sits between the message and the buttons; addExtView fills it later.
        extContainer = vertical();
        box.addView(extContainer);

        LinearLayout sheet = vertical();
        root = new FrameLayout(context);
        int count = 0;
        LinearLayout buttons = box;
        // Counts every button. An Alert with a cancel button and one other has 2, so it uses a
        // row; a cancel button plus two others has 3, so they are stacked. An ActionSheet never
        // uses the row.
        boolean row = this.style == Style.Alert
                && (cancel != null ? 1 : 0) + length(destructive) + length(others) <= 2;
        if (row) {
            buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // A horizontal line separates the text from the row, and the cancel button is placed
            // leftmost in it.
            box.addView(line(true));
            box.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
            if (cancel != null) {
                addButton(buttons, cancel, CANCELPOSITION, LIGHT, true);
            }
        }
        if (destructive != null) {
            for (String s : destructive) {
                // count runs on from the destructive buttons into the others, so with two
                // destructive buttons the first other button reports 2.
                addButton(buttons, s, count++, DESTRUCTIVE, row);
            }
        }
        if (others != null) {
            for (String s : others) {
                addButton(buttons, s, count++, this.style == Style.Alert ? ACTION : TEXT, row);
            }
        }

        dialog = new Dialog(context);
        // Window features must be requested before content is set, so this call has to come before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        if (this.style == Style.ActionSheet) {
            // In an ActionSheet the box is inset 10dp at the sides and bottom, and the cancel
            // button gets its own rounded box 8dp below it.
            sheet.setPadding(dp(10), 0, dp(10), dp(10));
            sheet.addView(box);
            if (cancel != null) {
                LinearLayout cancelBox = vertical();
                cancelBox.setBackground(rounded(Color.WHITE));
                addButton(cancelBox, cancel, CANCELPOSITION, ACTION, false);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = dp(8);
                sheet.addView(cancelBox, lp);
            }
            root.addView(sheet);
        } else {
            // In a stacked Alert the cancel button comes last, under all the others.
            if (!row && cancel != null) {
                addButton(box, cancel, CANCELPOSITION, LIGHT, false);
            }
            root.addView(box);
        }
        dialog.setContentView(root);
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (this.style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setGravity(Gravity.CENTER);
                // The Alert is four fifths of the screen width; for example, 1080 px gives 864 px.
                window.setLayout(screen * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // Touches outside do not close the dialog by default; setCancelable can change this.
        dialog.setCanceledOnTouchOutside(false);
    }

    /** Whether a tap outside the box closes it (without a callback). Back always closes it. */
    public AlertView setCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /** Adds a view (for example an input row) under the message. */
    public AlertView addExtView(ViewGroup extView) {
        extContainer.addView(extView);
        return this;
    }

    /** Lifts the box by the given number of pixels (for example above the keyboard). */
    public void setMarginBottom(int marginBottom) {
        // The lift is padding on root, and negative values are clamped to 0.
        root.setPadding(0, 0, 0, Math.max(0, marginBottom));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void addButton(LinearLayout parent, String label, final int position, int color, boolean inRow) {
        // A separator goes before every button except the first in its parent. In the column, a
        // box whose only child is the still-empty extContainer also counts as empty, so a box with
        // no title or message gets no line above its first button. The check runs while the box is
        // being built, so views added later through addExtView do not change it.
        boolean first = parent.getChildCount() == 0 || (!inRow && parent.getChildCount() == 1
                && parent.getChildAt(0) == extContainer && extContainer.getChildCount() == 0);
        if (!first) {
            // line(!inRow) gives a vertical 1 px divider inside the row and a horizontal one in
            // the column.
            parent.addView(line(!inRow));
        }
        TextView b = text(label, 16, color);
        b.setGravity(Gravity.CENTER);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener sees the dialog already closed
                // and may open another one.
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        });
        if (inRow) {
            // Zero width with weight 1 gives each button in the row an equal share.
            parent.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        } else {
            parent.addView(b, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
    }

    private LinearLayout vertical() {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(LinearLayout.VERTICAL);
        return l;
    }

    private TextView text(String s, int sp, int color) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    private View line(boolean horizontal) {
        View v = new View(context);
        v.setBackgroundColor(LINE);
        v.setLayoutParams(horizontal
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(10));
        return d;
    }

    private int dp(int v) {
        // Rounds to the nearest pixel; for example, 10dp at density 2.75 is 27.5 + 0.5, which
        // gives 28.
        return (int) (v * density + 0.5f);
    }

    private static int length(String[] a) {
        // A null array counts as zero buttons.
        return a == null ? 0 : a.length;
    }
}
