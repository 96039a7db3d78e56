/*
 * Dialog for confirming TVC creation with a password. It shows the amount from the "money" extra.
 * When PasswordInputEdt reports a complete input, it posts MakeTvcMessageEvent for subscribers to
 * act on and closes. The window spans the full width with a height that fits the content.
 */
package hk.m4s.chain.ui.user.financecentre;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.event.MakeTvcMessageEvent;

import lsp.com.lib.PasswordInputEdt;

import org.greenrobot.eventbus.EventBus;

/**
 * 立即生成TVC
 */

public class PassDialogAcs extends Activity {
    private Context contex;
    private TextView avcMoney;//avc数量
    PasswordInputEdt pwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overtodiolgs);
        // Sizing the window after setContentView makes it full width rather than dialog width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        contex = this;
        avcMoney = (TextView) findViewById(R.id.avcMoney);
        pwdView = (PasswordInputEdt) findViewById(R.id.pwd_view);
        pwdView.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String pwd) {
                // The event carries no data; the screen closes once the input is complete.
                EventBus.getDefault().post(new MakeTvcMessageEvent());
                finish();
            }
        });
        // Without a money extra, avcMoney keeps its layout text.
        if(getIntent().getStringExtra("money")!=null){
            avcMoney.setText(getIntent().getStringExtra("money"));
        }
    }

    /**
     * closeBtn dismisses the dialog without posting an event.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
        }
    }


}
