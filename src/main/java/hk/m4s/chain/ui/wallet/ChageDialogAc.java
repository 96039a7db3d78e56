/*
 * Shows a confirmation screen for a transfer to the phone number and title passed in by
 * ChageUserAc. On confirm it sends the key, phone, verification code and type, together with the
 * stored token, to AccountSerive.devMake. A non-null success result posts a TakeMessageEvent on
 * the default EventBus and closes the screen. Cancel closes it without sending a request.
 */
package hk.m4s.chain.ui.wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.event.TakeMessageEvent;
import hk.m4s.chain.ui.model.DevModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChageDialogAc extends Activity {
    private Context context;
    TextView titleName, phoneNum;
    private String title;
    private String phoneNumVal = "", keyCode = "", invitationCode = "", type = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chagediolg);
        context = this;
        title = getIntent().getStringExtra("title");
        titleName = (TextView) findViewById(R.id.titleName);
        phoneNum = (TextView) findViewById(R.id.phoneNum);
        titleName.setText(title);

        phoneNumVal = getIntent().getStringExtra("phoneNumVal");
        keyCode = getIntent().getStringExtra("keyCode");
        invitationCode = getIntent().getStringExtra("invitationCode");
        type = getIntent().getStringExtra("type");
        phoneNum.setText(phoneNumVal + "?");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancleBtn:
                finish();
                break;
            case R.id.sureBtn:
                devMake();
                break;
        }
    }


    public void devMake() {
        Map<String, Object> params = new HashMap<>();
        // The token is read from shared preferences with an empty default, so a missing token is
        // sent as an empty string.
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("key", keyCode);
        params.put("phone", phoneNumVal);
        // invitationCode holds the SMS code typed on the previous screen and is sent under the
        // name requestCode.
        params.put("requestCode", invitationCode);
        params.put("type", type);
        AccountSerive.devMake(context, params, new ResponseCallback<DevModel>() {
            @Override
            public void onSuccess(DevModel repModel) {
                // A null result counts as no result: the screen stays open and no event is posted.
                if (repModel != null) {
                    EventBus.getDefault().post(new TakeMessageEvent());
                    finish();

                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // Code 2 shows the server message as a toast. Code 1 and any other code are
                // ignored silently, leaving the dialog open.
                switch (code) {
                    case 1:
                        break;
                    case 2:
                        ToastUtil.toast(context, msg);
                        break;
                }
            }
        });
    }


}
