/*
 * Shows one DAU device's collection details and reacts to two EventBus events. onCreate binds the
 * views, starts the rotation and pool animations, registers with EventBus, sets the collecting
 * state and reads the key code and two counts from the Intent. It then calls getDAUInfo, which
 * fills the labels and generation image and stores the output total. onClick opens the activation
 * dialog, or the history screen with type "2". Registering in onCreate is paired with
 * unregistering in onDestroy, and both subscribers run on the main thread because they touch
 * views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.event.ChangeActivitionMeassage;
import hk.m4s.chain.ui.event.TakeMessageEvent;
import hk.m4s.chain.ui.model.DevModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DauAc extends BaseAc {
    TextView showText;
    private ImageView insdeRote, pool, waiteActivation;
    TextView idNum;
    private TextView yearTx;
    TextView buyTime;
    TextView activationTime;
    TextView score_output_num, score_today_num;
    TextView avcAddre;
    private Context contex;
    Animation mAnimation;
    String keyCode;
    /**
     * Sent to the history screen. It is "0" until getDAUInfo succeeds, and after that it holds the
     * server value exactly, null included.
     */
    String scoreNum = "0";

    /**
     * Container for the collecting state, toggled together with waiteActivation.
     */
    private RelativeLayout activationShow;
    // 挖矿台数显示
    private  TextView shebeiNum;
    // 正在挖矿
    private TextView equipmentOnline;
    // 待收取
    private TextView notCollected;
    // 预计未来产量
    private TextView projectedFutureProduction;
    // 拿到父Activity传递过来的数据
    String deviceCount;
    String futureNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_dauac);
        showGoBackBtns();
        setTitleText("DAU采集页面");
        contex = this;
        showText = findViewById(R.id.showText);
        shebeiNum = findViewById(R.id.shebeiNum);
        equipmentOnline = findViewById(R.id.equipmentOnline);
        projectedFutureProduction = findViewById(R.id.projectedFutureProduction);
        notCollected = findViewById(R.id.notCollected);

        insdeRote = findViewById(R.id.insdeRote);
        yearTx = findViewById(R.id.yearTx);
        pool = findViewById(R.id.pool);
        idNum = findViewById(R.id.idDauNum);
        buyTime = findViewById(R.id.dauBuyTime);
        score_output_num = findViewById(R.id.score_output_num);
        score_today_num = findViewById(R.id.score_today_num);
        activationTime = findViewById(R.id.activation_time);
        waiteActivation = findViewById(R.id.waiteActivation);
        activationShow=findViewById(R.id.activationShow);
        //记载动画
        mAnimation = AnimationUtils.loadAnimation(contex, R.anim.rotaterepeat);
        //开启动画
        insdeRote.startAnimation(mAnimation);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((AnimationDrawable) pool.getDrawable()).start();
        // 拿到父Activity传递过来的数据
        deviceCount = getIntent().getStringExtra("scroeNum");
        futureNum = getIntent().getStringExtra("futureNum");
        // The collecting state is set right away here. It is the same state takeCoupon applies
        // when an activation event arrives.
        waiteActivation.setVisibility(View.GONE);
        activationShow.setVisibility(View.VISIBLE);
        showText.setText("采集中....");

        // Hidden, but wired to open ChageUserAc with type "2". keyCode is read at click time,
        // after it is set below.
        getTurnOff().setVisibility(View.GONE);
        getTurnOff().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DauAc.this, ChageUserAc.class);
                intent.putExtra("title","DAU");
                intent.putExtra("keyCode", keyCode);
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
        // Must come before getDAUInfo, which sends it as "key".
        keyCode = getIntent().getStringExtra("keyCode");
        getDAUInfo();
    }


    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the activation dialog. This screen changes state only when a
            // ChangeActivitionMeassage reaches takeCoupon.
            case R.id.waiteActivation:
                Intent intentActivat = new Intent(this, ActivationObdDialogAc.class);
                intentActivat.putExtra("title","请输入DAU绑定ID");
                startActivity(intentActivat);
                break;
            case R.id.dauMore:
                Intent intent = new Intent(this, DvuMoreAc.class);
                intent.putExtra("keyCode", keyCode);
                intent.putExtra("type","2");
                intent.putExtra("title","DAU");
                intent.putExtra("scoreNum", scoreNum);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs on the main thread because it changes view visibility and text. The event's contents
     * are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(ChangeActivitionMeassage event) {
        waiteActivation.setVisibility(View.GONE);
        activationShow.setVisibility(View.VISIBLE);
        showText.setText("采集中....");
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed screen. The
        // check skips unregistering when no registration took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 获取设备信息
     */
    public void getDAUInfo() {
        // Unlike the Dash Camera request, this one sends no type.
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("key", keyCode);
        AccountSerive.getDAUInfo(contex, map, new ResponseCallback<DevModel>() {

            @Override
            public void onSuccess(DevModel info) {
                    // A null result leaves all labels, scoreNum and the image unchanged.
                    if (null!=info){
                        idNum.setText(info.getId());
                        buyTime.setText(info.getSell_time());
                        activationTime.setText(info.getActivation_time());
                        score_output_num.setText(info.getScore_output_num());
                        score_today_num.setText(info.getScore_today_num());
                        scoreNum = info.getScore_output_num();
                        shebeiNum.setText(deviceCount);
                        equipmentOnline.setText(futureNum);
                        notCollected.setText(info.getScore_no_num_sum());
                        projectedFutureProduction.setText(info.getScore_no_output_num_sum());
                        // Year "1" gives the first-generation image and label, and anything else,
                        // null included, gives the second.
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
                // Only error code 2 shows the message as a toast; other failures are silent.
                if (code == 2) {
                    ToastUtils.show(msg);
                }
            }
        });
    }
    /**
     * Shows a fixed transfer-success toast for any TakeMessageEvent while this screen is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chage(TakeMessageEvent event) {
        ToastUtils.show("转让成功");
    }
}
