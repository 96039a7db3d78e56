/*
 * Shows one order's details and runs the actions its status allows. onCreate stores the order id
 * and calls findBaseView. findBaseView binds the views, reads the status extra, relabels or hides
 * the bottom buttons and info rows for that status, and attaches the adapter over modelList. It
 * then calls findOrderDetails, which fetches the order through AccountSerive and fills in the
 * consignee, address, time, AVC total and goods grouped by company. onClick reads the same status
 * string to decide what each bottom button does: open another screen, or call pay, pushcargo,
 * updateOrderStatus or deleteOrder. The password keypad exists only for status "1", so payment is
 * reachable only in that mode.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mock.alipay.PasswordKeypad;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.view.InnerListView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.LookEnOderAdapter;
import hk.m4s.chain.ui.model.GoodsCarModel;
import hk.m4s.chain.ui.model.JiangliModel;
import hk.m4s.chain.ui.model.MyOrderModel;
import hk.m4s.chain.ui.model.OrderDetailModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Order detail screen for one order. The "statuts" extra picks the mode: 1 awaiting payment, 2
 * awaiting shipment, 3 awaiting receipt, 6 completed, 7 cancelled. The labels and actions of the two
 * bottom buttons change with it.
 */
public class LookUnprocessedOrderActivity extends BaseAc {

    /**
     * Goods list, fed from modelList through myOderAdapter.
     */
    private InnerListView lookListView;

    /**
     * cancelOrder and order_send_time are the two bottom action buttons; findBaseView relabels
     * them per status and onClick switches on their ids.
     */
    private TextView user_name, user_phone, user_address, order_num, order_create_time, pay_order_name,
            order_pay_time, pay_order_num, order_send_time, cancelOrder, orderTime, pay_time, order_shop_name,
            order_shop_price, order_shop_num;
    private ImageView order_shop_img;
    private TextView tipText;
    private TextView orderNum;
    private TextView quandixian_money, dixian_money, jiangli_sc, pay_order_yun, pay_order_score;

    private LinearLayout sendTimeLayout, payTimeLayout, orderNumLayout, topTips;
    private RelativeLayout quandixianLayout, dixianLayout, scLayout;

    private LookEnOderAdapter myOderAdapter;
    /**
     * One list instance is handed to the adapter once; findOrderDetails clears and refills it in
     * place, so the adapter never needs to be recreated.
     */
    private List<OrderDetailModel.CompanyListBean> modelList = new ArrayList<>();
    /**
     * Created only when the status is "1"; in every other mode it stays null, and onClick touches
     * it only in that mode.
     */
    private PasswordKeypad mKeypad;

    private Context mContext;
    /**
     * Set to "1" only for status "1"; findOrderDetails sends it as the type parameter only when it
     * is non-null.
     */
    private String type;
    String orderId;
    /**
     * Raw "statuts" extra, null when the extra is absent; findBaseView, findOrderDetails and
     * onClick all branch on it with string comparisons.
     */
    private String state;
    /**
     * Defaults of "0.0"; of these, only actual_money is reassigned, replaced by the order's AVC
     * total when the server returns a non-empty one.
     */
    String totalMoney = "0.0";
    String yunMoney = "0.0";
    String actual_money = "0.0";
    /**
     * Read from the "oilMoney" extra in findBaseView.
     */
    String oilMoney;
    /**
     * Static reference to the most recently created instance, assigned in onCreate and never
     * cleared in this class.
     */
    public static LookUnprocessedOrderActivity instance;

    /**
     * Records the outcome of the last pay call: true on success, false on error.
     */
    private boolean states;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_pay_moneyorder_look);
        showGoBackBtns();
        setTitleText("订单详情");
        mContext = this;
        // Must be read before findBaseView, since the first fetch and every action send this id.
        orderId = getIntent().getStringExtra("orderId");
        instance = this;

        // Runs the whole setup chain, ending in the first network fetch.
        findBaseView();
    }


    public void findBaseView() {

        order_shop_img = (ImageView) findViewById(R.id.order_shop_img);
        tipText = (TextView) findViewById(R.id.tipText);
        order_shop_name = (TextView) findViewById(R.id.order_shop_name);
        order_shop_price = (TextView) findViewById(R.id.order_shop_price);
        order_shop_num = (TextView) findViewById(R.id.order_shop_num);

        orderNum = (TextView) findViewById(R.id.orderNum);
        cancelOrder = (TextView) findViewById(R.id.cancelOrder);
        order_send_time = (TextView) findViewById(R.id.order_send_time);

        user_name = (TextView) findViewById(R.id.user_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        user_address = (TextView) findViewById(R.id.user_address);
        pay_order_yun = (TextView) findViewById(R.id.pay_order_yun);
        quandixian_money = (TextView) findViewById(R.id.quandixian_money);
        dixian_money = (TextView) findViewById(R.id.dixian_money);
        jiangli_sc = (TextView) findViewById(R.id.jiangli_sc);
        order_num = (TextView) findViewById(R.id.order_num);
        order_create_time = (TextView) findViewById(R.id.order_create_time);
        pay_order_name = (TextView) findViewById(R.id.pay_order_name);
        order_pay_time = (TextView) findViewById(R.id.order_pay_time);
        pay_order_num = (TextView) findViewById(R.id.pay_order_num);
        pay_time = (TextView) findViewById(R.id.pay_time);

        orderNumLayout = (LinearLayout) findViewById(R.id.orderNumLayout);
        sendTimeLayout = (LinearLayout) findViewById(R.id.sendTimeLayout);
        topTips = (LinearLayout) findViewById(R.id.topTips);
        payTimeLayout = (LinearLayout) findViewById(R.id.payTimeLayout);

        lookListView = (InnerListView) findViewById(R.id.lookListView);


        quandixianLayout = (RelativeLayout) findViewById(R.id.quandixianLayout);
        dixianLayout = (RelativeLayout) findViewById(R.id.dixianLayout);
        scLayout = (RelativeLayout) findViewById(R.id.scLayout);

        //1待付款 2待发货 3待收货 6、7交易成功
        oilMoney = getIntent().getStringExtra("oilMoney");
        // Compared with equals, so a value with no branch, such as "4", leaves the layout's
        // default labels; a null value takes the else branch below.
        state = getIntent().getStringExtra("statuts");

        if (state != null) {
            if (state.equals("1")) {
                type = "1";
                orderNumLayout.setVisibility(View.GONE);
                topTips.setVisibility(View.VISIBLE);
                payTimeLayout.setVisibility(View.GONE);
                tipText.setText("等待付款");
                cancelOrder.setText("取消订单");
                order_send_time.setText("立即支付");
                // Six-digit keypad: onInputCompleted hands the entered password to pay, and pay's
                // callbacks report the result back through setPasswordState.
                mKeypad = new PasswordKeypad();
                mKeypad.setPasswordCount(6);
                mKeypad.setCallback(new com.mock.alipay.Callback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onInputCompleted(CharSequence password) {
                        pay(password.toString());
                    }

                    @Override
                    public void onForgetPassword() {

                    }

                    @Override
                    public void onPasswordCorrectly() {
                        // Closes the keypad once it reports the password correct; cancel and
                        // forgot-password do nothing.
                        mKeypad.dismiss();
                    }
                });
            } else if (state.equals("2")) {
                payTimeLayout.setVisibility(View.GONE);
                orderNumLayout.setVisibility(View.VISIBLE);
                topTips.setVisibility(View.GONE);
                // cancelOrder is hidden here, and onClick has no branch for it under status "2",
                // so only the remind-shipment button acts.
                cancelOrder.setVisibility(View.GONE);
                cancelOrder.setText("申请售后");
                order_send_time.setText("催发货");
            } else if (state.equals("3")) {
                payTimeLayout.setVisibility(View.GONE);
                orderNumLayout.setVisibility(View.VISIBLE);
                cancelOrder.setVisibility(View.VISIBLE);
                topTips.setVisibility(View.VISIBLE);
                tipText.setText("等待收货");
                cancelOrder.setText("查看物流");
                order_send_time.setText("确认收货");
            } else if (state.equals("6")) {
                payTimeLayout.setVisibility(View.GONE);
                orderNumLayout.setVisibility(View.VISIBLE);
                cancelOrder.setVisibility(View.GONE);
                topTips.setVisibility(View.VISIBLE);
                tipText.setText("交易成功");
                // Statuses 6 and 7 differ only in the tip text; both leave a single delete action.
                order_send_time.setText("删除订单");
            } else if (state.equals("7")) {
                payTimeLayout.setVisibility(View.GONE);
                orderNumLayout.setVisibility(View.VISIBLE);
                cancelOrder.setVisibility(View.GONE);
                topTips.setVisibility(View.VISIBLE);
                tipText.setText("已取消");
                order_send_time.setText("删除订单");
            }
        } else {
            // Without a status, no button is relabelled and no keypad is built, and none of
            // onClick's status branches match, so taps on the buttons do nothing.
            topTips.setVisibility(View.GONE);
            orderNumLayout.setVisibility(View.GONE);
        }

        // Attached before the fetch so results can refresh the list in place when they arrive.
        myOderAdapter = new LookEnOderAdapter(mContext, modelList);
        lookListView.setAdapter(myOderAdapter);

        findOrderDetails();
    }

    public void findOrderDetails() {
        Map<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("device_type", Constant.device_type);
        mParams.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        mParams.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        mParams.put("orderId", orderId);
        // Only status "1" sets type, so every other mode omits the key entirely.
        if (type != null) {
            mParams.put("type", type);//1是那个待付款
        }

        AccountSerive.findOrderDetails(mContext, mParams, new ResponseCallback<OrderDetailModel>() {
            @Override
            public void onSuccess(OrderDetailModel mOrderInfoModel) {
                // Cleared first so a repeated fetch does not duplicate goods.
                modelList.clear();

                if (mOrderInfoModel.getShopOrder() != null) {
                    user_name.setText("收货人:  " + mOrderInfoModel.getShopOrder().getExpressMan());
                    user_phone.setText(mOrderInfoModel.getShopOrder().getExpressPhone());

                    //设置地址
                    String address = "";
                    // Province, city and area are joined with no separator, and each is skipped
                    // when null. For example, province A, a null city, area C and detail D give
                    // "ACD". The detail location is appended unconditionally, so a null one shows
                    // as the text null.
                    if (mOrderInfoModel.getShopOrder().getProvinceName() != null) {
                        address = mOrderInfoModel.getShopOrder().getProvinceName();//省
                    }
                    if (mOrderInfoModel.getShopOrder().getCityName() != null) {
                        address = address + mOrderInfoModel.getShopOrder().getCityName();//市
                    }
                    if (mOrderInfoModel.getShopOrder().getAreasName() != null) {
                        address = address + mOrderInfoModel.getShopOrder().getAreasName();//区
                    }
                    address = address + mOrderInfoModel.getShopOrder().getExpressDetailLocation();
                    user_address.setText(address);
                    // Status "1" shows the creation time, labelled as order time; every other
                    // status shows the payment time.
                    if ("1".equals(state)) {
                        pay_time.setText("下单时间: " + mOrderInfoModel.getShopOrder().getGmtCreate());
                    } else {
                        pay_time.setText("付款时间: " + mOrderInfoModel.getShopOrder().getPayTime());//支付时间

                    }

                    // A null or empty AVC total leaves both the label and actual_money at their
                    // previous values.
                    if (mOrderInfoModel.getShopOrder().getAvcIntegral() != null && !mOrderInfoModel.getShopOrder().getAvcIntegral().equals("")) {
                        pay_order_num.setText(mOrderInfoModel.getShopOrder().getAvcIntegral() + "AVC");//订单总金额
                        actual_money = mOrderInfoModel.getShopOrder().getAvcIntegral();
                    }


                    if (mOrderInfoModel.getShopOrder().getOrderShowId() != null) {
                        order_num.setText(mOrderInfoModel.getShopOrder().getOrderShowId());//编号
                    }
                }
                // The adapter's state and id change only together with a non-null company list and shop
                // order.
                if (mOrderInfoModel.getCompanyList() != null) {
                    modelList.addAll(mOrderInfoModel.getCompanyList());
                    if (mOrderInfoModel.getShopOrder() != null) {
                        myOderAdapter.state = mOrderInfoModel.getShopOrder().getOrderState();
                        myOderAdapter.id = mOrderInfoModel.getShopOrder().getId() + "";
                    }
                    myOderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * Dispatches first on the view id, then on the status string; any button and status pair
     * without a branch does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelOrder: {//待付款:取消订单，待收货:查看物流
                Intent intent = null;
                if ("1".equals(state)) {
                    //取消订单
                    intent = new Intent(LookUnprocessedOrderActivity.this, CancalOrderActivity.class);
                    // CancalOrderActivity reads type "2" as the order id plus a list of GoodsInfoBean.
                    ArrayList<OrderDetailModel.GoodsInfoBean> goods = new ArrayList<>();
                    // Flattens every company's goods into one list. For example, two companies
                    // with 2 and 1 goods yield 3 beans, each tagged with the current status and
                    // priced by its AVC integral.
                    for (OrderDetailModel.CompanyListBean company : modelList) {
                        for (OrderDetailModel.CompanyListBean.GoodListBean g : company.getGoodList()) {
                            OrderDetailModel.GoodsInfoBean bean = new OrderDetailModel.GoodsInfoBean();
                            bean.setGoods_id(g.getGoodsId());
                            bean.setGoods_name(g.getGoodsName());
                            bean.setGoods_price(g.getAvcIntegral());
                            bean.setGoods_color(g.getGoodsSpec());
                            bean.setGoods_num(g.getGoodsNumber());
                            bean.setStatus(state);
                            bean.setImg(g.getGoodsImage());
                            goods.add(bean);
                        }
                    }
                    intent.putExtra("model", goods);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", "2");
                } else if ("3".equals(state)) {
                    //查看物流
                    intent = new Intent(LookUnprocessedOrderActivity.this, OrderSmSActivity.class);
                    intent.putExtra("orderId", orderId);
                    // The logistics screen gets type "0" with the same order id.
                    intent.putExtra("type", "0");
                }
                // intent stays null for statuses other than "1" and "3", so the tap is ignored.
                if (intent != null) startActivity(intent);
                break;
            }
            case R.id.order_send_time://待付款:立即支付，待发货:催发货,待收货:确认收货,交易完成:删除
                // For status "1", mKeypad is non-null here because findBaseView builds it for that
                // same status.
                if ("1".equals(state)) {
                    //立即付款
                    mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                } else if ("2".equals(state)) {
                    //催发货
                    pushcargo(orderId);
                } else if ("3".equals(state)) {
                    // 确认收货
                    updateOrderStatus();
                } else if ("6".equals(state) || "7".equals(state)) {
                    //删除
                    deleteOrder();
                }
                // Order id is passed as pushcargo's orderCompanyId argument for status "2".
                break;
        }
    }

    /**
     * Confirms receipt by posting status "6" for this order and finishes the screen on success;
     * errors are ignored and leave the screen open.
     */
    public void updateOrderStatus() {
        Map<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("device_type", Constant.device_type);
        mParams.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        mParams.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        mParams.put("orderId", orderId);
        mParams.put("status", "6");
        AccountSerive.updateOrderStatus(mContext, mParams, new ResponseCallback<JiangliModel>() {
            @Override
            public void onSuccess(JiangliModel mJiangliModel) {
                finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * Deletes this order and finishes on success without reading the response; errors leave the
     * screen open.
     */
    public void deleteOrder() {
        Map<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("device_type", Constant.device_type);
        mParams.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        mParams.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        mParams.put("orderId", orderId);
        AccountSerive.deleteOrder(mContext, mParams, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel mGoodsCarModel) {
                finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * Sends a shipment reminder keyed by orderCompanyId and shows a toast on success; failure
     * shows nothing.
     */
    public void pushcargo(String orderCompanyId) {
        Map<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("device_type", Constant.device_type);
        mParams.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        mParams.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        mParams.put("orderCompanyId", orderCompanyId);
        AccountSerive.pushcargo(mContext, mParams, new ResponseCallback<GoodsCarModel>() {

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }

            @Override
            public void onSuccess(GoodsCarModel mGoodsCarModel) {
                ToastUtil.toast(mContext, "提醒商家成功");
            }
        });
    }

    /**
     * Submits the keypad password for this order, then reports a correct or wrong state back to
     * the keypad and records it in states. It is reachable only when mKeypad exists, since both
     * callbacks use it.
     */
    public void pay(String password) {
        Map<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("device_type", Constant.device_type);
        mParams.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        mParams.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        mParams.put("orderId", orderId);
        mParams.put("password", password);
        AccountSerive.pay(this, mParams, new ResponseCallback<MyOrderModel>() {
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                states = false;
                mKeypad.setPasswordState(false, "密码输入错误");
            }

            @Override
            public void onSuccess(MyOrderModel orderData) {
                states = true;
                mKeypad.setPasswordState(true);
            }
        });
    }
}
