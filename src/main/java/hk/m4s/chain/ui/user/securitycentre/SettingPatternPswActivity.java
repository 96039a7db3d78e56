package hk.m4s.chain.ui.user.securitycentre;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import dalrevel.utils.PreferenceCache;
import dalrevel.view.widget.ChaosGestureView;

import hk.m4s.chain.R;

import java.util.List;

/**
 * 设置手势密码: draw a new pattern, then draw it again to confirm. On a match the view stores it,
 * the gesture lock is switched on and the screen closes.
 */
public class SettingPatternPswActivity extends AppCompatActivity implements ChaosGestureView.GestureCallBack {
    private ChaosGestureView gestureView;
    private TextView patternTips;
    /** True while the view waits for the repetition of a first pattern. */
    private boolean confirming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pattern_psw);
        gestureView = (ChaosGestureView) findViewById(R.id.gesture1);
        patternTips = (TextView) findViewById(R.id.patternTips);
        gestureView.setGestureCallBack(this);
        gestureView.setMode(ChaosGestureView.MODE_SET);
    }

    @Override
    public void gestureVerifySuccessListener(int errorCount, List<ChaosGestureView.GestureBean> gestureBeans, boolean gestureSetSuccess) {
        boolean wasConfirming = confirming;
        confirming = gestureView.isConfirming();
        if (gestureSetSuccess) {
            PreferenceCache.putGestureFlag(true);
            PreferenceCache.putOffPattern("1");
            finish();
        } else if (confirming) {
            patternTips.setText("请再次绘制手势密码");
        } else if (wasConfirming) {
            patternTips.setText("两次绘制不一致,请重新绘制");
        } else {
            patternTips.setText("至少连接" + ChaosGestureView.MIN_POINTS + "个点,请重新绘制");
        }
    }
}
