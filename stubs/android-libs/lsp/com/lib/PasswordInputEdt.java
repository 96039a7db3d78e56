// Stand-in for lsp.com.lib.PasswordInputEdt, written from the app's calls: an EditText for a six-digit
// password, drawn as six boxes with a dot per entered digit; onInputOver fires once each time it becomes full.
package lsp.com.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasswordInputEdt extends EditText {
    private static final int LENGTH = 6;

    public interface onInputOverListener {
        void onInputOver(String text);
    }

    private onInputOverListener mListener;
    private boolean mFired;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() < LENGTH) {
                    mFired = false;
                } else if (!mFired) {
                    mFired = true;
                    if (mListener != null) {
                        mListener.onInputOver(s.toString());
                    }
                }
            }
        });
    }

    public void setOnInputOverListener(onInputOverListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) LENGTH;
        float h = getHeight();
        float stroke = getResources().getDisplayMetrics().density;
        for (int i = 0; i < LENGTH; i++) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(Color.LTGRAY);
            canvas.drawRect(i * cell + stroke, stroke, (i + 1) * cell - stroke, h - stroke, mPaint);
            if (i < length()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.BLACK);
                canvas.drawCircle(i * cell + cell / 2, h / 2, Math.min(cell, h) / 8, mPaint);
            }
        }
    }
}
