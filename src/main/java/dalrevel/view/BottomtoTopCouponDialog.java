/*
 * Lays the dialog out at the bottom with toBottom and lists the coupons through CouponListAdapter.
 * Both close controls go to the caller's listener, so dismissing on them is the listener's job.
 */
package dalrevel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.CouponListAdapter;
import hk.m4s.chain.ui.model.GoodsModel;

import java.util.List;

/**
 * Bottom sheet listing a goods' coupons. R.id.close and R.id.btn_cancel go to the given listener.
 */
public class BottomtoTopCouponDialog extends Dialog {

    public BottomtoTopCouponDialog(Context context, View.OnClickListener listener, List<GoodsModel.CouponListBean> coupons) {
        super(context);
        // toBottom must run before the findViewById calls, since it sets the content view they
        // search.
        BottomtoTopDialog.toBottom(this, R.layout.dalrevel_dialog_coupon);
        ListView list = (ListView) findViewById(R.id.dalrevel_coupon_list);
        list.setAdapter(new CouponListAdapter(context, coupons));
        findViewById(R.id.close).setOnClickListener(listener);
        findViewById(R.id.btn_cancel).setOnClickListener(listener);
    }
}
