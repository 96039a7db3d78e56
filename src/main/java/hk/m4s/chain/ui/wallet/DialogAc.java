/*
 * Confirmation dialog for collecting score. It shows the address passed in the Intent and, on
 * confirm, calls getScore. A successful request posts the server's info text as a MessageEvent and
 * closes the dialog. An error with code 2 posts the error message the same way and closes. Other
 * errors leave the dialog open, and cancel just closes it.
 */
package hk.m4s.chain.ui.wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.event.MessageEvent;
import hk.m4s.chain.ui.model.MainPoolModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DialogAc extends Activity {
    TextView avcAddre;
    private String user_avc_address;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diolg);
        context = this;
        avcAddre = (TextView) findViewById(R.id.avcAddre);
        user_avc_address = getIntent().getStringExtra("user_avc_address");
        // Without the address extra, the layout's own text stays.
        if (null != user_avc_address){
            avcAddre.setText(user_avc_address);
        }
    }

    public void onClick(View v){
        switch (v.getId()){
            case R.id.cancleBtn:
                finish();
                break;
            case R.id.sureBtn:
                getScore();
                break;
        }
    }

    /**
     * Sends only the device type and the stored token. The result reaches listeners through
     * EventBus rather than as a return value.
     */
    public void getScore() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.getScore(context, map, new ResponseCallback<MainPoolModel>() {
            @Override
            public void onSuccess(MainPoolModel model) {
                EventBus.getDefault().post(new MessageEvent(model.getInfo()));
                finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // Other codes neither post nor finish, so the dialog stays up for another try.
                if (code == 2) {
                    EventBus.getDefault().post(new MessageEvent(msg));
                    finish();
                }
            }
        });
    }
}
