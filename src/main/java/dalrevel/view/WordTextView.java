/*
 * A text view that paints its wrapped lines itself, spreading the characters of each line evenly
 * across the measured width. onDraw walks the Layout's lines from a first baseline 1.5 text sizes
 * down, moving down one line height per line. The final line and any line ending in a newline are
 * drawn as is; the others go through drawScaledText. Unless both measure specs are exact,
 * onMeasure sizes the view to the layout width and the line count times the line height, plus
 * padding.
 */
package dalrevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class WordTextView extends AppCompatTextView {

    public WordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int mViewWidth;

    private int mViewHeight;

    private int mLineY;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // With both sizes exact, the superclass measurement is kept and the cached sizes are not
        // updated.
        if (specModeWidth == MeasureSpec.EXACTLY
                && specModeHeight == MeasureSpec.EXACTLY) {

            return;
        }
        Layout layout = getLayout();
        mViewWidth = layout.getWidth() + getPaddingLeft() + getPaddingRight();
        mViewHeight = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            mViewHeight += getLineHeight();
        }

        mViewHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        mViewWidth = getMeasuredWidth();
        String contentText = getText().toString();
        mLineY = 0;
        mLineY += getTextSize() * 1.5;
        Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = contentText.substring(lineStart, lineEnd);
            float width = StaticLayout.getDesiredWidth(contentText, lineStart, lineEnd, getPaint());
            if (needScale(line) && i < layout.getLineCount() - 1) {
                drawScaledText(canvas, line, width, i);
            } else {
                canvas.drawText(line, 0, mLineY, textPaint);
            }
            mLineY += getLineHeight();
        }
    }

    private void drawScaledText(Canvas canvas, String line, float lineWidth, int lineIndex) {
        float x = 0;
        if (isFirstLineOfParagraph(lineIndex)) {
            String blanks = "        ";
            canvas.drawText(blanks, x, mLineY, getPaint());
            x += StaticLayout.getDesiredWidth(blanks, getPaint());
            lineWidth += StaticLayout.getDesiredWidth(blanks, getPaint());
        }

        // Extra gap after each character: e.g. a view width of 300, a line width of 280 and 10
        // characters give 2 px per gap.
        float d = (mViewWidth - lineWidth) / line.length();
        for (int i = 0; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, mLineY, getPaint());
            x += cw + d;
        }
    }


    /**
     * Empty text is never stretched, and a trailing newline marks a paragraph end that is drawn
     * unstretched.
     */
    private boolean needScale(String line) {
        if (line.length() == 0) {
            return false;
        } else {
            return line.charAt(line.length() - 1) != '\n';
        }
    }


    /**
     * Only the view's first line counts as a paragraph start, so later paragraphs get no indent.
     */
    private boolean isFirstLineOfParagraph(int lineIndex) {
        return lineIndex == 0;
    }

}
