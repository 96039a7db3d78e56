/*
 * Shows details of a single IDC device. It reads the device count, the online count and the device
 * key from intent extras, then fetches the device info through AccountSerive.getOBDInfo with type
 * "3". The response fills the detail views and picks the first- or second-generation image. The
 * output score from that response is saved in scoreNum and passed on to DvuMoreAc, and the hidden
 * turn-off control and the records button open ChageUserAc and HarvestRecordsAc.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.DevModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ObdAc extends BaseAc {


    TextView avcAddre;
    private Context contex;
    private ImageView insdeRote;
    Animation mAnimation;
    private ImageView pool;
    TextView activationTime, idNum, buyTime, score_output_num,score_today_num;
    TextView showText;
    String keyCode, futureNum;
    String deviceCount;
    private TextView obdShebeiNum, obdEquipmentOnline, obdNotCollected, obdFutureProduction,yearTx;
    /**
     * Stays "0" until a successful response arrives, so opening the more screen before that passes
     * "0".
     */
    String scoreNum ="0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_cbdac);
        showGoBackBtns();
        setTitleText("IDC挖矿页面");
        contex = this;
        insdeRote = findViewById(R.id.insdeRote);
        pool = findViewById(R.id.pool);
        idNum = findViewById(R.id.idObdNum);
        buyTime = findViewById(R.id.obdBuyTime);
        score_output_num = findViewById(R.id.score_output_num);
        score_today_num = findViewById(R.id.score_today_num);
        activationTime = findViewById(R.id.activation_time);
        obdShebeiNum = findViewById(R.id.obdShebeiNum);
        obdEquipmentOnline = findViewById(R.id.obdEquipmentOnline);
        obdNotCollected = findViewById(R.id.obdNotCollected);
        yearTx=findViewById(R.id.yearTx);
        obdFutureProduction = findViewById(R.id.obdFutureProduction);
        mAnimation = AnimationUtils.loadAnimation(contex, R.anim.rotaterepeat);
        insdeRote.startAnimation(mAnimation);
        ((AnimationDrawable) pool.getDrawable()).start();

        // The device count is read under the key "scroeNum" and shown as it is in obdShebeiNum.
        deviceCount = getIntent().getStringExtra("scroeNum");
        futureNum = getIntent().getStringExtra("futureNum");



        getTurnOff().setVisibility(View.GONE);
        // The listener reads keyCode only when clicked, so it gets the value assigned below even
        // though it is registered first.
        getTurnOff().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ObdAc.this, ChageUserAc.class);
                intent.putExtra("title", "IDC");
                intent.putExtra("keyCode", keyCode);
                intent.putExtra("type","3");
                startActivity(intent);
            }
        });


        // Must be set before getOBDInfo, which sends it as the "key" parameter.
        keyCode = getIntent().getStringExtra("keyCode");
        getOBDInfo();

    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.obdHarvestRecord:
                startActivity(new Intent(this, HarvestRecordsAc.class));
                break;
            case R.id.cbdMore:
                // Passes the same key and type "3" as the info request, plus the last output score
                // received.
                Intent obdintent = new Intent(this, DvuMoreAc.class);
                obdintent.putExtra("keyCode", keyCode);
                obdintent.putExtra("type","3");
                obdintent.putExtra("title", "IDC");
            obdintent.putExtra("scoreNum", scoreNum);
                startActivity(obdintent);
            break;

        }
    }

    public void getOBDInfo(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("key", keyCode);
        params.put("type","3");
        AccountSerive.getOBDInfo(contex, params, new ResponseCallback<DevModel>() {
            @Override
            public void onSuccess(DevModel info) {
                // A null response leaves every view as inflated.
                if (info != null) {

                    idNum.setText(info.getId());
                    buyTime.setText(info.getSell_time());
                    activationTime.setText(info.getActivation_time());
                    score_output_num.setText(info.getScore_output_num());
                    score_today_num.setText(info.getScore_today_num());

                    scoreNum = info.getScore_output_num()+"";
                    obdShebeiNum.setText(deviceCount);
                    obdEquipmentOnline.setText(futureNum);
                    obdNotCollected.setText(info.getScore_no_num_sum());
                    obdFutureProduction.setText(info.getScore_no_output_num_sum());
                    // Only a year of exactly "1" counts as first generation; any other value, null
                    // included, shows the second-generation image and label.
                    if("1".equals(info.getYear())){
                        insdeRote.setImageResource(R.mipmap.roteimg);
                        yearTx.setText("第一代");
                    }else{
                        insdeRote.setImageResource(R.mipmap.roteimgs);
                        yearTx.setText("第二代");
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
                // Only errorCode 2 shows its message; the views keep their earlier content on any
                // error.
                if (errorCode == 2) {
                    ToastUtil.toast(contex, msg);
                }
            }
        });

    }

}
