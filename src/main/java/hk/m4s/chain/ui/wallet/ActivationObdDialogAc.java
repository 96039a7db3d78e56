/*
 * Dialog-style activity that shows a caller-supplied prompt from the "title" extra. On confirm it
 * posts the trimmed text of the bind code field as a ChangeActivitionMeassage on the default
 * EventBus, then closes.
 */
package hk.m4s.chain.ui.wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.event.ChangeActivitionMeassage;

import org.greenrobot.eventbus.EventBus;

public class ActivationObdDialogAc extends Activity {


    TextView tips;
    EditText bindCode;
    private Context contex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acdaudiolg);
        contex = this;

        tips = (TextView) findViewById(R.id.tips);
        bindCode = (EditText) findViewById(R.id.bindCode);
        tips.setText(getIntent().getStringExtra("title"));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancleBtn:
                finish();
                break;
            case R.id.sureBtn:
                // There is no emptiness check, so an empty string can reach subscribers. Finishing
                // at once means the code travels only through the event.
                EventBus.getDefault().post(new ChangeActivitionMeassage(bindCode.getText().toString().trim()));
                finish();
                break;

        }
    }

}
