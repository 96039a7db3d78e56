/*
 * Entry screen for QC trading. The title bar's right-hand text ("明细") opens TransactionDetails,
 * and the takeNow button opens the QcDialogAcs dialog. The screen also adds itself to AppManager.
 */
package hk.m4s.chain.ui.user.financecentre;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;

import hk.m4s.chain.R;

/**
 * C2C交易
 */
public class C2CAc extends BaseAc {
    private RelativeLayout zhuanChuEd;
    private RelativeLayout zhuanRuEd;
    private Button takeNow;
    private Button buyNow;

    private LinearLayout maiRuLayout;
    private LinearLayout maiChuLayout;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_cqc);
        showGoBackBtns();
        setTitleText("QC换现");
        setRightText("明细");
        // Adds this activity to AppManager's activity list.
        AppManager.getAppManager().addActivity(this);
        // getRight() is the title-bar text set by setRightText just above.
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(C2CAc.this,TransactionDetails.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Only takeNow is handled; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.takeNow:
               startActivity(new Intent(this, QcDialogAcs.class));
                break;
        }
    }


}
