/*
 * Dialog-style activity that reads an activation code from a text field. On confirm it posts a
 * ChangeMainPoolMeassage on the default EventBus, carrying the "num" extra as an int together with
 * the trimmed code, and then closes. Cancel just closes.
 */
package hk.m4s.chain.ui.wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.event.ChangeMainPoolMeassage;

import org.greenrobot.eventbus.EventBus;

public class ActivationDialogAc extends Activity {


    TextView avcAddre;
    EditText etText;
    private Context contex;
    String activictionCode,num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acdiolg);
        contex = this;

        etText= (EditText) findViewById(R.id.etText);
        num = getIntent().getStringExtra("num");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancleBtn:
                finish();
                break;
            case R.id.sureBtn:
                activictionCode=etText.getText().toString().trim();
                // num comes from the launching Intent and must be a decimal integer string. If it
                // is missing or not numeric, Integer.parseInt throws and no event is posted.
                EventBus.getDefault().post(new ChangeMainPoolMeassage(Integer.parseInt(num), activictionCode));
                finish();
                break;
        }
    }
}
