/*
 * Shows one Dash Camera device's mining details. onCreate binds the views, starts a repeating
 * rotation on the inner image and the pool frame animation, reads the key code and two counts from
 * the launching Intent, then calls getOBDInfo. That request sends the key with type "4". Its
 * callback fills the labels, picks the generation image and label, and stores the output total in
 * scoreNum. onClick then passes keyCode, type and scoreNum on to the history screen, or opens the
 * harvest records.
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

/**
 * Dash Camera页面
 */
public class DashCameraAc extends BaseAc {
    TextView showText;
    private ImageView insdeRote, pool;
    TextView idNum;
    TextView buyTime;
    TextView activationTime;
    TextView score_output_num, score_today_num;
    TextView avcAddre;
    private Context contex;
    Animation mAnimation;
    private TextView yearTx;
    String keyCode;
    /**
     * Output total forwarded to the history screen. It stays "0" until getOBDInfo succeeds, so a
     * tap before then sends "0".
     */
    String scoreNum = "0";


    // 挖矿台数显示
    private  TextView obdShebeiNum;
    // 正在挖矿
    private TextView obdEquipmentOnline;
    // 待收取
    private TextView obdNotCollected;
    // 预计未来产量
    private TextView obdFutureProduction;
    // 拿到父Activity传递过来的数据
    String deviceCount;
    /**
     * Shown in the online-count label once device info arrives. It is null if the Intent lacks the
     * extra.
     */
    String futureNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_cbdac);
        showGoBackBtns();
        setTitleText("DASH CAMERA挖矿页面");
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
        yearTx = findViewById(R.id.yearTx);
        obdFutureProduction = findViewById(R.id.obdFutureProduction);

        //记载动画
        mAnimation = AnimationUtils.loadAnimation(contex, R.anim.rotaterepeat);
        //开启动画
        insdeRote.startAnimation(mAnimation);
        ((AnimationDrawable) pool.getDrawable()).start();
        // 拿到父Activity传递过来的数据
        deviceCount = getIntent().getStringExtra("scroeNum");
        futureNum = getIntent().getStringExtra("futureNum");
        // The turn-off button is hidden here but still gets a listener; if it were shown, it would
        // open ChageUserAc with this device's key and type "4". keyCode is read at click time, so
        // the click sees the value set below.
        getTurnOff().setVisibility(View.GONE);
        getTurnOff().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashCameraAc.this, ChageUserAc.class);
                intent.putExtra("title","Dash Camera");
                intent.putExtra("keyCode", keyCode);
                intent.putExtra("type","4");
                startActivity(intent);
            }
        });
        // Must be read before getOBDInfo, which puts it in the request as "key".
        keyCode = getIntent().getStringExtra("keyCode");
        getOBDInfo();
    }

    /**
     * Handles the more and harvest-record views by id, and other ids do nothing. The more view
     * opens DvuMoreAc with type "4" and the current scoreNum.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cbdMore:
                Intent intent = new Intent(this, DvuMoreAc.class);
                intent.putExtra("keyCode", keyCode);
                intent.putExtra("type","4");
                intent.putExtra("title","Dash Camera");
                intent.putExtra("scoreNum", scoreNum);
                startActivity(intent);
                break;
            case R.id.obdHarvestRecord:
                startActivity(new Intent(this, HarvestRecordsAc.class));
                break;
        }
    }

    /**
     * 获取设备信息
     */
    public void getOBDInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        // When no token is stored, an empty one is sent.
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("key", keyCode);
        // Type "4" is the same value this screen passes, with the title "Dash Camera", to
        // ChageUserAc and DvuMoreAc.
        map.put("type","4");
        AccountSerive.getOBDInfo(contex, map, new ResponseCallback<DevModel>() {

            @Override
            public void onSuccess(DevModel info) {
                    // A null result leaves every label, scoreNum and the generation image
                    // unchanged.
                    if (null!=info){
                        idNum.setText(info.getId());
                        buyTime.setText(info.getSell_time());
                        activationTime.setText(info.getActivation_time());
                        score_output_num.setText(info.getScore_output_num());
                        score_today_num.setText(info.getScore_today_num());
                        // Appending "" turns the total into a String for the Intent extra.
                        scoreNum = info.getScore_output_num()+"";
                        // The two counts from the Intent are written only here, so they appear
                        // only after a successful request.
                        obdShebeiNum.setText(deviceCount);
                        obdEquipmentOnline.setText(futureNum);
                        obdNotCollected.setText(info.getScore_no_num_sum());
                        obdFutureProduction.setText(info.getScore_no_output_num_sum());
                        // Year "1" selects the first-generation image and label, and any other
                        // value, including null, selects the second. Calling equals on the literal
                        // keeps a null year from throwing.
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
            public void onError(Response response, int code, String msg, Exception e) {
                // Only error code 2 shows the server message. Every other failure is silent and
                // leaves the labels at their layout values.
                if (code == 2) {
                    ToastUtil.toast(contex, msg);
                }
            }
        });
    }
}
