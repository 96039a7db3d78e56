/*
 * Static bill detail screen that inflates the overtodetail layout under a back button and the
 * detail title, and fills in no data itself.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.os.Bundle;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

public class AvcBillOverToDetailAc extends BaseAc {

    private Context contex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_avcbill_overtodetail);
        showGoBackBtns();
        setTitleText("账单详情");
        contex=this;

    }
}
