/*
 * Fingerprint unlock screen. Tapping the fingerprint image opens a dialog that cannot be cancelled
 * from outside and starts FingerprintIdentify. A match dismisses the dialog and calls tokenLogin,
 * which refreshes the stored session and opens MainActivity, or opens LoginAc on any error. A lock
 * failure sets isClick so later taps are ignored. Other routes lead to the gesture screen, shown
 * only when the gesture flag is set, or to WelcomeAc. The cached avatar is loaded from a
 * preference key built from the stored phone number.
 */
package hk.m4s.chain.ui.user.securitycentre;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import dalrevel.utils.AlertUtil;
import dalrevel.utils.Constant;
import dalrevel.utils.PreferenceCache;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.CornersTransform;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.MainActivity;
import hk.m4s.chain.R;
import hk.m4s.chain.ui.LoginAc;
import hk.m4s.chain.ui.WelcomeAc;
import hk.m4s.chain.ui.model.AccountModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class VerifyFingerActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_finger_icon,imageView,iv_user;
    private FingerprintIdentify mFingerprintIdentify;
    private Dialog dialog;
    /**
     * Set to true in onFailed and never reset in this class, so fingerprint taps stay ignored
     * until the activity is created again.
     */
    private boolean isClick; //指纹被锁定后不再响应点击验证
    private Context mContext;
    private TextView tv_mian_login,tv_hand_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_finger);
        iv_finger_icon = (ImageView) findViewById(R.id.iv_finger_icon);
        mFingerprintIdentify = new FingerprintIdentify(this);
        mContext=this;
        dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.item_dialog);
        // Back presses and outside touches cannot close the dialog, so tv_cancel is its only exit.
        // tv_cancel also stops the sensor.
        dialog.setCancelable(false);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFingerprintIdentify.cancelIdentify();
                dialog.dismiss();
            }
        });
        tv_hand_login=(TextView) findViewById(R.id.tv_hand_login);
        // The gesture-login link appears only when PreferenceCache reports a gesture password.
        if(PreferenceCache.getGestureFlag()){
            tv_hand_login.setVisibility(View.VISIBLE);
        }else{
            tv_hand_login.setVisibility(View.GONE);
        }
        tv_hand_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),ClosePatternPswActivity.class);
                // Opens ClosePatternPswActivity with gestureFlg 3, and this screen closes.
                intent.putExtra("gestureFlg", 3);
                startActivity(intent);
                finish();
            }
        });
        iv_user=(ImageView) findViewById(R.id.iv_user);
        imageView=(ImageView) findViewById(R.id.iv_verify_finger);
        imageView.setOnClickListener(this);
        tv_mian_login=(TextView) findViewById(R.id.tv_mian_login);
        tv_mian_login.setOnClickListener(this);
        // 加载本地缓存的用户头像地址
        String urlPath = SharedPreferencesUtils.getSharedPreferences(SharedPreferencesUtils.getSharedPreferences("phoneNum","")+"userLogo","");
        if (urlPath != null) {
            try {
                // The key is read again here rather than reusing urlPath. Any exception from the
                // load is only printed, and the placeholder covers a failed load.
                Glide.with(mContext)
                        .load(SharedPreferencesUtils.getSharedPreferences(SharedPreferencesUtils.getSharedPreferences("phoneNum","")+"userLogo", ""))
                        .asBitmap().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CornersTransform(mContext))//圆角
                        .placeholder(R.mipmap.userhead)
                        .error(R.mipmap.userhead)          // 设置错误图片
                        .into(new BitmapImageViewTarget(iv_user) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Overriding setResource makes the final drawable a circle,
                                // whatever corner shape CornersTransform produced.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                iv_user.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling in onDestroy stops identification once the activity is destroyed.
        mFingerprintIdentify.cancelIdentify();
    }

    //调用指纹识别
    private void initVerify() {
        // 4 is passed as the attempt allowance; onNotMatch receives the remaining count, which the
        // toast shows to the user.
        mFingerprintIdentify.startIdentify(4, new BaseFingerprint.FingerprintIdentifyListener() {
            @Override
            public void onSucceed() {
                // The dialog is closed before tokenLogin, because tokenLogin finishes this
                // activity on either result.
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                tokenLogin();
            }

            @Override
            public void onNotMatch(int availableTimes) {
                AlertUtil.t(VerifyFingerActivity.this, "验证失败，您还有" + availableTimes + "次机会");
            }

            @Override
            public void onFailed(boolean isDeviceLocked) {
                AlertUtil.t(VerifyFingerActivity.this,"验证失败指纹暂被锁定");
                // From now on onClick ignores the fingerprint image, and the dialog is closed.
                isClick=true;
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public void onStartFailedByDeviceLocked() {
                AlertUtil.t(VerifyFingerActivity.this, "验证失败，指纹已被锁定");
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_verify_finger:
                // Guarded by isClick so a locked sensor is not started again.
                if (!isClick) {
                    if(!dialog.isShowing()){
                        dialog.show();
                    }
                    // Identification starts only while the dialog is showing, so the user always
                    // has the cancel control.
                    if(dialog.isShowing()){
                        initVerify();
                    }
                }
                break;
            case R.id.tv_mian_login:
                // Going to WelcomeAc skips fingerprint login; this screen closes.
                startActivity(new Intent(this, WelcomeAc.class));
                finish();
                break;

            default:
                break;
        }
    }

    /*token登录*/
    public void tokenLogin(){
        // Reuses the stored userId and token; empty strings are sent if none are saved.
        final Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));

        AccountSerive.tokenLogin(this, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel data) {
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token,data.getToken());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userId,data.getKey_code());
                SharedPreferencesUtils.addgetSharedPreferences("pwd",data.getCount());
                // phoneNum is written before the avatar line, so the "userLogo" key below is built
                // from the phone number the server just returned.
                SharedPreferencesUtils.addgetSharedPreferences("phoneNum",data.getUser_name());
                SharedPreferencesUtils.addgetSharedPreferences("product_no",data.getProduct_no());
                // Refreshes the "is_set" flag that SetMoneyPassAc reads to decide whether an old
                // password is needed.
                SharedPreferencesUtils.addgetSharedPreferences("is_set",data.getIs_set());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.nickName,data.getNick_name());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token,data.getStar());
                SharedPreferencesUtils.addgetSharedPreferences(SharedPreferencesUtils.getSharedPreferences("phoneNum","") + "userLogo",data.getLogo());
                //验证成功
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                //验证失败
                startActivity(new Intent(getApplicationContext(), LoginAc.class));
                finish();

            }
        });

    }
}
