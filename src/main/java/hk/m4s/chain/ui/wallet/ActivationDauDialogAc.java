/*
 * Dialog-style activity that collects a bind code and hands it to the rest of the app as a
 * ChangeActivitionDauMeassage posted on the default EventBus. The code can be typed or filled in
 * from a QR scan. The caller supplies the prompt text through the "title" extra. The scan button
 * starts CaptureActivity for a result with request code 2000. onActivityResult then copies the
 * decoded text into the input field, so the user can check it before confirming.
 */
package hk.m4s.chain.ui.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dalrevel.utils.ToastUtil;

import hk.m4s.chain.R;
import hk.m4s.chain.event.ChangeActivitionDauMeassage;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;

public class ActivationDauDialogAc extends Activity {


    TextView tips;
    EditText bindCode;
    private Context contex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daudiolg);
        contex = this;

        tips = (TextView) findViewById(R.id.tips);
        bindCode = (EditText) findViewById(R.id.bindCode);
        tips.setText(getIntent().getStringExtra("title"));
    }

    /**
     * Dispatches by view id. Any view other than the three buttons falls through the switch with
     * no effect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancleBtn:
                finish();
                break;
            case R.id.sureBtn:
                // The event carries the trimmed text, which may be empty. The activity finishes
                // straight after posting, so the code reaches receivers only through the event and
                // never through a result Intent.
                EventBus.getDefault().post(new ChangeActivitionDauMeassage(bindCode.getText().toString().trim()));
                finish();
                break;
            case R.id.codeCapure:
                // 新建意图对象
                Intent dIntent = new Intent(ActivationDauDialogAc.this, CaptureActivity.class);
                // The same 2000 is tested as a literal in onActivityResult, so the two must change
                // together.
                int PUBLIC_CONTENT_REQUEST_CODE = 2000;
                // 启动扫描二维码对应Activity
                startActivityForResult(dIntent, PUBLIC_CONTENT_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //1>处理扫描结果（在界面上显示）
        if (requestCode == 2000) {
            // A scan that returns no data Intent or no extras leaves the field as it was.
            if (data == null)
                return;
            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            // A result_type of 1 carries the decoded text in result_string, and 2 shows a failure
            // toast. Any other value changes nothing.
            if (bundle.getInt("result_type") == 1) {
                String scanResult = bundle.getString("result_string");
                bindCode.setText(scanResult);
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtil.toast(contex, "解析二维码失败");

            }
        }
    }
}
