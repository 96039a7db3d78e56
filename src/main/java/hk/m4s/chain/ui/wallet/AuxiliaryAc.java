/*
 * Gate step in the wallet flow: the user must tick two acknowledgement boxes before the next
 * button leads on to AuxiliaryWordsAc. Each box is a TextView whose left drawable swaps between an
 * unticked and a ticked image, and its state is kept in check1State or check2State. After every
 * toggle the button's background is recomputed from both states; the second box also recomputes
 * the button's text colour. The "state" extra from the launching Intent is passed on unchanged,
 * and this screen finishes once it moves on.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;

import hk.m4s.chain.R;

//辅助词
public class AuxiliaryAc extends BaseAc implements View.OnClickListener {

    TextView check1,check2;
    TextView createNextBtn;
    /**
     * check1State tracks check1 and check2State tracks check2. A value of 1 means unticked and 2
     * means ticked, and both start unticked.
     */
    int check1State=1;
    int check2State=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_auxiliary);
        showGoBackBtns();
        setTitleText("AVC钱包");
        AppManager.getAppManager().addActivity(this);

        check1= (TextView) findViewById(R.id.check1);
        check2= (TextView) findViewById(R.id.check2);
        createNextBtn= (TextView) findViewById(R.id.createNewBtn);

        check1.setOnClickListener(this);
        check2.setOnClickListener(this);
        createNextBtn.setOnClickListener(this);
    }

    /**
     * 助记词
     */
    private void jumpToAuxiliaryWordsActivity() {
        Intent intent = new Intent(this, AuxiliaryWordsAc.class);
        intent.putExtra("state",getIntent().getStringExtra("state"));
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back on the words screen
        // does not return to the tick boxes.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.createNewBtn:
               // Clicks are ignored until both states are 2. setFocusable(false) does not stop a
               // view from receiving clicks, so this check is what actually blocks moving on.
               if(check1State==2&&check2State==2) {
                   jumpToAuxiliaryWordsActivity();
               }
            break;
            case R.id.check1:
                if(check1State==1)
                {
                    check1State=2;
                    setTextViewDrable(check1,R.mipmap.checked);
                }
                else if(check1State==2)
                {
                    check1State=1;
                    setTextViewDrable(check1,R.mipmap.check);
                }
                // The button look is derived from both states after each toggle. For example,
                // ticking check1 while check2State is still 1 keeps the grey background.
                if(check1State==2&&check2State==2)
                {
                    createNextBtn.setFocusable(true);
                    createNextBtn.setBackgroundResource(R.drawable.btn_red_backroud);
                }
                else
                {
                    createNextBtn.setFocusable(false);
                    createNextBtn.setBackgroundResource(R.drawable.btn_gry_backroud);
                }
                break;
            case R.id.check2:
                if(check2State==1)
                {
                    check2State=2;
                    setTextViewDrable(check2,R.mipmap.wachecked);
                }
                else if(check2State==2)
                {
                    check2State=1;
                    setTextViewDrable(check2,R.mipmap.wacheck);
                }
                // Same rule as for check1, and this branch also switches the text colour: #dadada
                // when both boxes are ticked, #777777 otherwise.
                if(check1State==2&&check2State==2)
                {
                    createNextBtn.setFocusable(true);
                    createNextBtn.setBackgroundResource(R.drawable.btn_red_backroud);
                    createNextBtn.setTextColor(Color.parseColor("#dadada"));
                }
                else
                {
                    createNextBtn.setFocusable(false);
                    createNextBtn.setBackgroundResource(R.drawable.btn_gry_backroud);
                    createNextBtn.setTextColor(Color.parseColor("#777777"));
                }
        }
    }

    /**
     * Puts the drawable on the left at its intrinsic size and clears any top, right and bottom
     * drawables. The gap between drawable and text is 4 pixels.
     */
    public void setTextViewDrable(TextView textView,int id)
    {
        Drawable homeDrable = getResources().getDrawable(id);
        textView.setCompoundDrawablesWithIntrinsicBounds(homeDrable,null,null,null);
        textView.setCompoundDrawablePadding(4);
    }
}
