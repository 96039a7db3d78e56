// Stand-in for the six-digit pay keypad com.mock.alipay.PasswordKeypad, written from the app's calls: a
// support DialogFragment at the bottom of the screen with one dot box per digit and a digit pad. When all
// digits are in it calls onInputCompleted and waits: setPasswordState(true) leads to onPasswordCorrectly,
// setPasswordState(false, msg) shows msg and clears the digits for another try. Each show starts empty.
package com.mock.alipay;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PasswordKeypad extends DialogFragment {
    private int mCount = 6;
    private Callback mCallback;
    private final StringBuilder mInput = new StringBuilder();
    /** All digits entered, waiting for setPasswordState. */
    private boolean mWaiting;
    private CharSequence mMessage;
    private TextView[] mBoxes;
    private TextView mMessageView;

    public void setPasswordCount(int count) {
        mCount = count;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        mInput.setLength(0);
        mWaiting = false;
        mMessage = null;
        super.show(manager, tag);
    }

    public void setPasswordState(boolean correct) {
        setPasswordState(correct, null);
    }

    public void setPasswordState(boolean correct, CharSequence message) {
        mWaiting = false;
        if (correct) {
            if (isAdded() && mCallback != null) {
                mCallback.onPasswordCorrectly();
            }
            return;
        }
        mInput.setLength(0);
        mMessage = message;
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout head = new LinearLayout(getContext());
        head.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = new TextView(getContext());
        close.setText("✕");
        close.setTextSize(20);
        close.setPadding(pad, 0, pad, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });
        head.addView(close);
        TextView title = new TextView(getContext());
        title.setText("请输入支付密码");
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        head.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(head);

        LinearLayout boxes = new LinearLayout(getContext());
        boxes.setGravity(Gravity.CENTER);
        boxes.setPadding(0, pad, 0, pad);
        mBoxes = new TextView[mCount];
        for (int i = 0; i < mCount; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.LTGRAY);
            box.setBackground(border);
            boxes.addView(box, new LinearLayout.LayoutParams((int) (44 * density), (int) (44 * density)));
            mBoxes[i] = box;
        }
        root.addView(boxes);

        mMessageView = new TextView(getContext());
        mMessageView.setTextColor(Color.RED);
        mMessageView.setGravity(Gravity.CENTER);
        root.addView(mMessageView);

        TextView forget = new TextView(getContext());
        forget.setText("忘记密码？");
        forget.setTextColor(0xFF3F7FBF);
        forget.setGravity(Gravity.END);
        forget.setPadding(0, pad / 2, 0, pad);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onForgetPassword();
                }
            }
        });
        root.addView(forget);

        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                root.addView(row);
            }
            final String key = keys[i];
            Button button = new Button(getContext());
            button.setText(key);
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBoxes = null;
        mMessageView = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }

    private void onKey(String key) {
        if (mWaiting) {
            return;
        }
        if (key.equals("删除")) {
            if (mInput.length() > 0) {
                mInput.setLength(mInput.length() - 1);
            }
        } else if (mInput.length() < mCount) {
            mInput.append(key);
            mMessage = null;
        }
        refresh();
        if (mInput.length() == mCount) {
            mWaiting = true;
            if (mCallback != null) {
                mCallback.onInputCompleted(mInput.toString());
            }
        }
    }

    private void refresh() {
        if (mBoxes == null) {
            return;
        }
        for (int i = 0; i < mBoxes.length; i++) {
            mBoxes[i].setText(i < mInput.length() ? "●" : "");
        }
        mMessageView.setText(mMessage);
        mMessageView.setVisibility(mMessage == null || mMessage.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
