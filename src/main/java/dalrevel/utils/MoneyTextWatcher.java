/*
 * Works only in afterTextChanged, editing the Editable in place. Each edit fires the watcher
 * again, so each rule must leave text that it will not change again.
 */
package dalrevel.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field to at most the given number of decimal places; a leading "." becomes "0.".
 */
public class MoneyTextWatcher implements TextWatcher {
    private final EditText editText;
    private int digits = 2;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public MoneyTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            // The insert runs this method again with the new text, and the decimal rule applies on
            // that pass.
            return;
        }
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot - 1 > digits) {
            // With digits 2, "12.345" has its dot at index 2 and three places after it, so
            // everything from index 5 is cut, giving "12.34".
            s.delete(dot + 1 + digits, text.length());
        }
    }
}
