/*
 * Lets the user reset the gesture pattern or switch gesture locking on and off. The switch state
 * is kept in PreferenceCache as the string "1" (on) or "2" (off), alongside a boolean gesture
 * flag. onCreate seeds the state to "1" when nothing is stored, so the toggle in onClick has a
 * value to compare.
 */
package hk.m4s.chain.ui.user.securitycentre;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import dalrevel.base.BaseAc;
import dalrevel.utils.PreferenceCache;

import hk.m4s.chain.R;

public class PatternPssSetAc extends BaseAc {

    ImageView offOnBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_shoushilock);
        showGoBackBtns();
        setTitleText("手势锁定设置");
        offOnBtn=(ImageView)findViewById(R.id.offOnBtn);
        // A missing value counts as on: "1" is written and the switch keeps its layout image. Any
        // stored value other than "1" shows the off image.
        if (PreferenceCache.getOffPattern() == null) {
            PreferenceCache.putOffPattern("1");
        } else if (!PreferenceCache.getOffPattern().equals("1")) {
            offOnBtn.setImageResource(R.mipmap.swoff);
        }
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.resetShoushi:
                // Resetting hands over to SettingPatternPswActivity and closes this screen.
                startActivity(new Intent(PatternPssSetAc.this, SettingPatternPswActivity.class));
                PatternPssSetAc.this.finish();
                break;
            case R.id.offOnBtn:
                // Flips both stored values together so the string state and the gesture flag stay
                // in step: "1" becomes "2" with the flag false, and anything else becomes "1" with
                // the flag true.
                if (PreferenceCache.getOffPattern().equals("1")) {
                    offOnBtn.setImageResource(R.mipmap.swoff);
                    PreferenceCache.putGestureFlag(false);
                    PreferenceCache.putOffPattern("2");
                } else {
                    offOnBtn.setImageResource(R.mipmap.swon);
                    PreferenceCache.putGestureFlag(true);
                    PreferenceCache.putOffPattern("1");
                }
                break;
        }
    }
}
