/*
 * Dialog-style activity for payment password confirmation. Its window is stretched to full width
 * with a height that fits the content. A completed password input triggers nothing here, and
 * closeBtn ends the activity.
 */
package hk.m4s.chain.ui.user.financecentre;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import hk.m4s.chain.R;

import lsp.com.lib.PasswordInputEdt;

/**
 * 支付密码确认
 */

public class PassDialogAc extends Activity {
    private Context contex;
    PasswordInputEdt pwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overtodiolg);
        // Called after setContentView so the window takes full width instead of the default dialog
        // width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        contex = this;
        pwdView = (PasswordInputEdt) findViewById(R.id.pwd_view);
        pwdView.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String pwd) {

            }
        });

    }

    /**
     * Only closeBtn is handled.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
        }
    }


}
