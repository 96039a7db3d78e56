// Stand-in for the pay keypad library's com.mock.alipay.Callback: what PasswordKeypad reports.
package com.mock.alipay;

public interface Callback {
    /** The dialog was closed without a result. */
    void onCancel();

    /** All digits are entered; the keypad waits for setPasswordState. */
    void onInputCompleted(CharSequence password);

    /** setPasswordState(true) was called. */
    void onPasswordCorrectly();

    /** "忘记密码" was tapped. */
    void onForgetPassword();
}
