// Stand-in for lib_zxing's camera scanner activity (activity.CaptureActivity). There is no camera scanner:
// the user types or pastes the code's text, and "确定" returns it as lib_zxing does, in the extras
// "result_type" (1 = success) and "result_string". Back returns RESULT_CANCELED with no data.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    private EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(this);
        hint.setText("无法使用相机扫码，请输入或粘贴二维码内容");
        root.addView(hint);
        mInput = new EditText(this);
        root.addView(mInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button paste = new Button(this);
        paste.setText("粘贴");
        paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = cm == null ? null : cm.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                    mInput.setText(clip.getItemAt(0).getText());
                }
            }
        });
        root.addView(paste);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString().trim();
                // Blank input is refused with an error on the field, and the activity stays open.
                // So a caller gets only result_type 1 with the text, or RESULT_CANCELED.
                if (text.isEmpty()) {
                    mInput.setError("请输入二维码内容");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("result_type", 1);
                data.putExtra("result_string", text);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
