/*
 * Shows the logistics tracking for one order. It reads the order id from the intent and requests
 * express details from the server, then fills in the carrier name, the tracking number and a
 * timeline list. The timeline adapter is bound to list before the request is sent, so the callback
 * only appends entries and notifies the adapter. A tips view is shown in place of entries when
 * none come back.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.TimeLineAdapter;
import hk.m4s.chain.ui.model.MyOrderTuiModel;
import hk.m4s.chain.ui.model.SmSModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class OrderSmSActivity extends BaseAc {
    private TextView order_sms_name, order_sms_num, smsTips;
    private ImageView order_shop_img;
    private TextView order_shop_state;
    private MyOrderTuiModel.ListBean myOrderModel;
    private List<SmSModel.ExpressBean.ExpressInfoBean> list = new ArrayList<>();
    private ListView timelist;
    private TimeLineAdapter timeLineAdapter;
    /**
     * orderId is sent to the server as "orderCompanyId".
     */
    private String orderId = "",type;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_sms_order);
        showGoBackBtns();
        context = this;
        setTitleText("物流详情");
        orderId = getIntent().getStringExtra("orderId");
        type=getIntent().getStringExtra("type");
        findbaseView();
    }

    public void findbaseView() {
        order_sms_name = (TextView) findViewById(R.id.order_sms_name);
        order_sms_num = (TextView) findViewById(R.id.order_sms_num);
        smsTips = (TextView) findViewById(R.id.smsTips);
        timelist = (ListView) findViewById(R.id.timelist);
        timeLineAdapter = new TimeLineAdapter(this, list);
        timelist.setAdapter(timeLineAdapter);
        findExpress();
    }

    /**
     * Sends the stored token and user id together with the order id. On success it fills the
     * header and then either appends timeline entries or shows smsTips. A null result or an error
     * leaves the screen as it was.
     */
    public void findExpress() {
        Map<String, Object> params=new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        params.put("userKey",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        params.put("orderCompanyId",orderId);
        AccountSerive.findExpress(context, params, new ResponseCallback<SmSModel>() {
            @Override
            public void onSuccess(SmSModel result) {
                if (result!=null){
                    order_sms_name.setText(result.getLogisticsName());
                    order_sms_num.setText(result.getExpressageNumber());
                    // Each nested level is null-checked before use. Entries are appended to list
                    // rather than replacing it.
                    if ( result.getExpress()!=null && result.getExpress().getExpress_info()!=null &&  result.getExpress().getExpress_info().size()>0){
                        smsTips.setVisibility(View.GONE);
                        list.addAll(result.getExpress().getExpress_info());
                        timeLineAdapter.notifyDataSetChanged();
                    }else {
                        smsTips.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

}
