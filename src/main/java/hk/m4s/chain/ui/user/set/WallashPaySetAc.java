/*
 * Payment settings screen with a single on/off switch image, toggled through an int state where 1
 * shows swon and 2 shows swoff. It also has a row that opens the payment password screen.
 */
package hk.m4s.chain.ui.user.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

public class WallashPaySetAc extends BaseAc {
    ImageView offOnBtn;
    /**
     * Starts at 1 on every creation, so the toggle is not remembered between visits.
     */
    int state = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_wallashpaylock);
        showGoBackBtns();
        setTitleText("钱包支付设置");
        offOnBtn = (ImageView) findViewById(R.id.offOnBtn);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.offOnBtn:
                if (state == 1) {
                    offOnBtn.setImageResource(R.mipmap.swoff);
                    state = 2;
                } else {
                    offOnBtn.setImageResource(R.mipmap.swon);
                    state = 1;
                }
                break;
            case R.id.setWallash:
                // This screen stays open, so pressing back from the password screen returns here.
                startActivity(new Intent(this, SetWallashPassAc.class));
                break;
        }

    }
}
