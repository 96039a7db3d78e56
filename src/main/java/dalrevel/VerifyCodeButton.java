/*
 * Disables the button and counts down on its own text with a CountDownTimer that ticks each
 * second, then restores the saved text and re-enables it when the timer finishes or the view is
 * detached. A non-null timer field means a countdown is running.
 */
package dalrevel;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * SMS code button: start() disables it and counts down 60 seconds on its text, then enables it
 * again with its first text. Calling start() while counting restarts the countdown.
 */
public class VerifyCodeButton extends AppCompatButton {
    private static final int SECONDS = 60;
    private CountDownTimer timer;
    private CharSequence normalText;

    public VerifyCodeButton(Context context) {
        super(context);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        } else {
            // The text is captured only when no countdown is running, because during one it reads
            // like "42s" and that would be restored instead.
            normalText = getText();
        }
        setEnabled(false);
        setText(SECONDS + "s");
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The time left is rounded up to whole seconds: 58,200 ms gives 59,199 / 1000 =
                // 59s.
                setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(normalText);
                setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
            setEnabled(true);
        }
        super.onDetachedFromWindow();
    }
}
