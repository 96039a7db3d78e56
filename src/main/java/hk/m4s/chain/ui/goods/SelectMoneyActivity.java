/*
 * Cashier screen that moves between three panels by toggling their visibility: the pay button, a
 * confirmation panel and a dialog panel.
 */
package hk.m4s.chain.ui.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

// 收银台
public class SelectMoneyActivity extends BaseAc {
    /**
     * The button and panels whose visibility onClick switches; each is looked up by id in
     * onCreate.
     */
    private Button payMoney;
    private RelativeLayout showConfim;
    private RelativeLayout showDilog;
    private Button payNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_select_money);
        showGoBackBtn();
        payMoney = findViewById(R.id.payMoney);
        showConfim = findViewById(R.id.showConfim);
        showDilog = findViewById(R.id.showDilog);
        setTitleText("收银台");


    }


    /**
     * Pay shows the confirmation panel, confirming opens the dialog, and cancel or close returns
     * to the pay button. The pay-order tap currently only resets the panels.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payMoney:
                payMoney.setVisibility(View.GONE);
                showConfim.setVisibility(View.VISIBLE);
                break;
            case R.id.payNow:
                showDilog.setVisibility(View.VISIBLE);
                showConfim.setVisibility(View.GONE);
                break;
            case R.id.cancleBtn:
                payMoney.setVisibility(View.VISIBLE);
                showConfim.setVisibility(View.GONE);
                break;
            case R.id.alert_close_btn:
                payMoney.setVisibility(View.VISIBLE);
                showDilog.setVisibility(View.GONE);
                break;
            case R.id.home_pay_order:
                // 去支付
                payMoney.setVisibility(View.VISIBLE);
                showDilog.setVisibility(View.GONE);
                break;

        }

    }
}
