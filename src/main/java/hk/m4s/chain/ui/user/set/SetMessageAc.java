/*
 * Three notification switches drawn as images, each tracked by its own int state: 1 pairs with the
 * on image and 2 with the off image. Each click flips one switch's state and its image. The states
 * live only in this activity's fields, so they start at 1 every time the screen is created.
 * Nothing here sets the images at creation, so they show what the layout declares.
 */
package hk.m4s.chain.ui.user.set;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

public class SetMessageAc extends BaseAc {
    ImageView offOnBtn, offOnBtn1, offOnBtn2;
    /**
     * Every switch starts at 1, which stands for on.
     */
    int state = 1, state1 = 1, state2 = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_setmessage);
        showGoBackBtns();
        setTitleText("消息通知设置");
        offOnBtn = (ImageView) findViewById(R.id.offOnBtn);
        offOnBtn1 = (ImageView) findViewById(R.id.offOnBtn1);
        offOnBtn2 = (ImageView) findViewById(R.id.offOnBtn2);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.offOnBtn:
                // Worked example: state is 1, a click shows swoff and sets 2, and a second click
                // shows swon and sets 1 again. The other two switches follow the same pattern.
                if (state == 1) {
                    offOnBtn.setImageResource(R.mipmap.swoff);
                    state = 2;
                } else {
                    offOnBtn.setImageResource(R.mipmap.swon);
                    state = 1;
                }
                break;
            case R.id.offOnBtn1:
                if (state1 == 1) {
                    offOnBtn1.setImageResource(R.mipmap.swoff);
                    state1 = 2;
                } else {
                    offOnBtn1.setImageResource(R.mipmap.swon);
                    state1 = 1;
                }
                break;
            case R.id.offOnBtn2:
                if (state2 == 1) {
                    offOnBtn2.setImageResource(R.mipmap.swoff);
                    state2 = 2;
                } else {
                    offOnBtn2.setImageResource(R.mipmap.swon);
                    state2 = 1;
                }
                break;
        }

    }
}
