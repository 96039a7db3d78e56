/*
 * A detail screen that only shows its layout with a back button; its backBtn closes it.
 */
package hk.m4s.chain.ui.user.financecentre;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

/**
 * 明细
 */

public class MoneyDetailAc extends BaseAc {
    private Context contex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_money_detail);
        showGoBackBtns();

        contex = this;

    }

    /**
     * Only backBtn is handled; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
        }
    }
}
