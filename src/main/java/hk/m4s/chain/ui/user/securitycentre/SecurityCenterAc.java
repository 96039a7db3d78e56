/*
 * Hub of the security settings: most rows simply open their own settings screen. The fingerprint
 * row either opens VerifyPssSetAc directly or first runs a fingerprint check, using the
 * FingerprintIdentify instance and the non-cancelable dialog built in onCreate. initVerify starts
 * identification while the dialog is showing, and a match stores the fingerprint flags and opens
 * VerifyPssSetAc. Identification is cancelled from the dialog's cancel button and again in
 * onDestroy, so the sensor is not left listening after the screen closes.
 */
package hk.m4s.chain.ui.user.securitycentre;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import dalrevel.base.BaseAc;
import dalrevel.utils.AlertUtil;
import dalrevel.utils.PreferenceCache;

import hk.m4s.chain.R;

public class SecurityCenterAc extends BaseAc {
    private Dialog dialog;
    private FingerprintIdentify mFingerprintIdentify;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_securitycenter);
        showGoBackBtns();
        setTitleText("安全中心");
        // Created once and reused on each fingerprint tap. setCancelable(false) means Back cannot
        // dismiss it, leaving tv_cancel or an identify callback as the ways to close it.
        dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.item_dialog);
        dialog.setCancelable(false);
        mFingerprintIdentify = new FingerprintIdentify(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginPassBtn:
                startActivity(new Intent(SecurityCenterAc.this, SetLoginPassAc.class));
                break;
            case R.id.paySetClick:
                startActivity(new Intent(SecurityCenterAc.this, SetPayvalidationAc.class));
                break;
            case R.id.loginSet:
                startActivity(new Intent(SecurityCenterAc.this, SetLoginAc.class));
                break;
            case R.id.shoushiBtn:
                // With no stored gesture state SetPatternAc opens; with any stored value, "1" or
                // otherwise, PatternPssSetAc opens.
                if (PreferenceCache.getOffPattern()!=null){
                    if (PreferenceCache.getOffPattern().equals("1")) {
                        Intent intent = new Intent(SecurityCenterAc.this, PatternPssSetAc.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SecurityCenterAc.this, PatternPssSetAc.class);
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(SecurityCenterAc.this, SetPatternAc.class);
                    startActivity(intent);
                }
                break;
            case R.id.zhiwenBtn:
                // Once a fingerprint has been confirmed (the flag stored by initVerify), the
                // settings open directly. Otherwise the device needs sensor hardware and an
                // enrolled fingerprint before identification starts, and each missing piece gets
                // its own toast.
                if (PreferenceCache.getFingerFlg()) {
                    startActivity(new Intent(SecurityCenterAc.this, VerifyPssSetAc.class));
                } else {
                    if (mFingerprintIdentify.isHardwareEnable()){
                        if (mFingerprintIdentify.isFingerprintEnable()){
                            dialog.show();
                            TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                            // The listener is set again on every tap; each call replaces the
                            // previous one on the same view.
                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mFingerprintIdentify.cancelIdentify();
                                    dialog.dismiss();
                                }
                            });

                            // Identification starts only while the dialog is on screen, so the
                            // prompt is visible before the sensor is armed.
                            if (dialog.isShowing()){
                                initVerify();
                            }
                        }else {
                            AlertUtil.t(this,"请先去录入指纹");
                        }
                    }else {
                        AlertUtil.t(this,"您的手机暂不支持指纹识别");
                    }

                }
                break;
            case R.id.clickPassCash:
                startActivity(new Intent(SecurityCenterAc.this, SetMoneyPassAc.class));
                break;
            case R.id.clickGoogle:
                startActivity(new Intent(SecurityCenterAc.this, SetGoogleAc.class));
                break;
            case R.id.transactionClick:
                startActivity(new Intent(SecurityCenterAc.this, SetTransactionvalidationAc.class));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any identification still running when the screen goes away.
        mFingerprintIdentify.cancelIdentify();
    }

    private void initVerify() {
        // 4 is the number of attempts allowed; onNotMatch reports how many remain after each
        // mismatch.
        mFingerprintIdentify.startIdentify(4, new BaseFingerprint.FingerprintIdentifyListener() {
            @Override
            public void onSucceed() {
                // Both flags are written before leaving, so the next tap on the fingerprint row
                // skips the check and goes straight to VerifyPssSetAc.
                PreferenceCache.putFingerFlg(true);
                PreferenceCache.putOffVerify("1");
                Intent intent=new Intent(SecurityCenterAc.this,VerifyPssSetAc.class);
                startActivity(intent);
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public void onNotMatch(int availableTimes) {
                // The dialog stays open here so the user can try again; the toast shows the
                // remaining count passed in, for example after the first miss out of 4.
                AlertUtil.t(SecurityCenterAc.this,"验证失败，您还有" + availableTimes + "次机会");
            }

            @Override
            public void onFailed(boolean isDeviceLocked) {
                // isDeviceLocked is not checked: every failure shows the same locked message and
                // closes the dialog.
                AlertUtil.t(SecurityCenterAc.this,"验证失败指纹暂被锁定");
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public void onStartFailedByDeviceLocked() {
                // Identification never started because the sensor is locked, and the dialog is
                // left showing.
                AlertUtil.t(SecurityCenterAc.this,"验证失败，指纹已被锁定");
            }
        });
    }
}
