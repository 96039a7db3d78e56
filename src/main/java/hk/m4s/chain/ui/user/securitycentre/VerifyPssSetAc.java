/*
 * Shows three on/off switches for verification settings and keeps each in step with
 * PreferenceCache. Each state field uses 1 for on, shown as swon, and 2 for off, shown as swoff,
 * and stores the matching string "1" or "2". The first switch uses the PreferenceCache calls
 * without an index; the second and third use index 1 and 2. onCreate reads the stored values so
 * the images match, and each tap flips the state, the image and the stored value together.
 */
package hk.m4s.chain.ui.user.securitycentre;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import dalrevel.base.BaseAc;
import dalrevel.utils.PreferenceCache;

import hk.m4s.chain.R;

/**
 * Description :验证密码设置界面
 */

public class VerifyPssSetAc extends BaseAc {

    ImageView offOnBtn,offOnBtn1,offOnBtn2;
    /**
     * These default to 1 because the layout's starting image is taken as on; onCreate moves a
     * switch to 2 only when storage says it is off.
     */
    int state=1;
    int state1=1;
    int state2=1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_verifylock);
        showGoBackBtns();
        setTitleText("指纹密码");
        offOnBtn=(ImageView)findViewById(R.id.offOnBtn);
        offOnBtn1=(ImageView)findViewById(R.id.offOnBtn1);
        offOnBtn2=(ImageView)findViewById(R.id.offOnBtn2);
        // A missing first value is stored as "1", so the first switch is on by default.
        if (PreferenceCache.getOffVerify() == null) {
            PreferenceCache.putOffVerify("1");
        } else if (!PreferenceCache.getOffVerify().equals("1")) {
            state=2;
            offOnBtn.setImageResource(R.mipmap.swoff);
        }
        // A missing value leaves this switch on, but nothing is written back, unlike the first
        // switch.
        if ("2".equals(PreferenceCache.getOffVerify(1))) {
            state1=2;
            offOnBtn1.setImageResource(R.mipmap.swoff);
        }
        if ("2".equals(PreferenceCache.getOffVerify(2))) {
            state2=2;
            offOnBtn2.setImageResource(R.mipmap.swoff);
        }
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.offOnBtn:
                // Each tap flips the state, the image and the stored value together, so a restart
                // shows the same position.
                if(state==1){
                    state=2;
                    offOnBtn.setImageResource(R.mipmap.swoff);
                    PreferenceCache.putOffVerify("2");
                }else {
                    state=1;
                    offOnBtn.setImageResource(R.mipmap.swon);
                    PreferenceCache.putOffVerify("1");
                }
                break;
            case R.id.offOnBtn1:
                if(state1==1){
                    state1=2;
                    offOnBtn1.setImageResource(R.mipmap.swoff);
                    PreferenceCache.putOffVerify(1, "2");
                }else {
                    state1=1;
                    offOnBtn1.setImageResource(R.mipmap.swon);
                    PreferenceCache.putOffVerify(1, "1");
                }
                break;
            case R.id.offOnBtn2:
                if(state2==1){
                    state2=2;
                    offOnBtn2.setImageResource(R.mipmap.swoff);
                    PreferenceCache.putOffVerify(2, "2");
                }else {
                    state2=1;
                    offOnBtn2.setImageResource(R.mipmap.swon);
                    PreferenceCache.putOffVerify(2, "1");
                }
                break;
        }
    }
}
