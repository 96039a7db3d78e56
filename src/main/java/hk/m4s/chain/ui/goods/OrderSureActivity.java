/*
 * Confirms an order and pays for it in two modes, chosen by the "type" extra: "2" buys a single
 * item now, and any other value checks out cart items. showView reads the intent and shows the
 * local price total. It then calls getOrderInfo, whose response sets the delivery address and the
 * AVC amount held in totalAvc and totale. The pay tap runs orderPay, which creates the order and
 * stores orderId before it opens a six-digit password keypad. The completed password goes to pay,
 * and a successful payment opens the success page with totale as the amount.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mock.alipay.Callback;
import com.mock.alipay.PasswordKeypad;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.InnerListView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.OrderGoodsAdapters;
import hk.m4s.chain.ui.adapter.SelectListAdapter;
import hk.m4s.chain.ui.event.AddressChageMessageEvent;
import hk.m4s.chain.ui.model.AddressModel;
import hk.m4s.chain.ui.model.JiangliModel;
import hk.m4s.chain.ui.model.MyOrderModel;
import hk.m4s.chain.ui.model.OrderSureModel;
import hk.m4s.chain.ui.model.UseCouponModel;
import hk.m4s.chain.ui.service.AccountSerive;
import hk.m4s.chain.ui.user.ShopAddressActivity;
import hk.m4s.chain.ui.user.securitycentre.SetMoneyPassAc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 **/
public class OrderSureActivity extends BaseAc {
    /**
     * Used in buy-now mode only: a one-element list that wraps the "goodsList" extra, so the
     * adapter and the remark loops can treat it like the cart's list of shops.
     */
    private List<OrderSureModel> OrderGoodList;
    private RelativeLayout show_layout;
    private SelectListAdapter adapter;
    private List<JiangliModel> jiangliList = new ArrayList<>();
    private ListView jiangli_list;
    private TextView send_name;
    private LinearLayout tipasAddress;
    private LinearLayout showAddress;
    private TextView user_name, user_phone, user_address, pay_order_num, pay_order_total, btn_sure,pay_order_name;
    InnerListView goodsListView;
    private TextView pay_order_yun, pay_order_coupon;
    /**
     * Buy-now extras. Of these, only goodsCount and skuId, together with goods_id, are sent to the
     * server; the others are stored but never read again here.
     */
    private String goodsPrice = "", goodsCount = "", goodsUrl = "", goodsName = "", shopId = "", skuId = "";
    private String addressId = "";
    private TextView payJ;
    /**
     * Starts at 0.0 and is replaced by the server total in getOrderInfo. In buy-now mode the
     * requests send it as "price".
     */
    Double totalAvc = 0.0;
    private List<AddressModel> list=new ArrayList();
    private TextView payCoupn;
    /**
     * String copy of totalAvc, passed as the amount to the success page. It stays empty until
     * getOrderInfo succeeds.
     */
    private String totale = "";
    private String sendName;
    /**
     * Cart-mode list of shops. The ids of their goods become "cartIds", and their remarks become
     * "remarkS".
     */
    List<OrderSureModel> lists;
    /**
     * "2" means buy now and any other value means cart. It is compared with equals(), so the extra
     * must be present.
     */
    private String type;
    private String goods_id;
    private Context context;

    private String cagId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showGoBackBtns();
        setTitleText("确认订单");
        context = this;
        baseSetContentView(R.layout.activity_order_sure);
        // takeCoupon receives address changes only while the activity is registered. onDestroy
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showView();
    }


    private OrderSureModel goodList;
    private OrderGoodsAdapters orderGoodsAdapter;

    public void showView() {
        show_layout = (RelativeLayout) findViewById(R.id.show_layout);
        jiangli_list = (ListView) findViewById(R.id.jiangli_list);
        send_name = (TextView) findViewById(R.id.send_name);
        tipasAddress = (LinearLayout) findViewById(R.id.tipasAddress);
        showAddress = (LinearLayout) findViewById(R.id.showAddress);
        user_name = (TextView) findViewById(R.id.user_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        user_address = (TextView) findViewById(R.id.user_address);
        pay_order_num = (TextView) findViewById(R.id.pay_order_num);
        pay_order_total = (TextView) findViewById(R.id.pay_order_total);
        btn_sure = (TextView) findViewById(R.id.btn_sure);
        goodsListView = (InnerListView) findViewById(R.id.goodsList);
        pay_order_yun = (TextView) findViewById(R.id.pay_order_yun);
        pay_order_coupon = (TextView) findViewById(R.id.pay_order_coupon);
        jiangli_list.setOnItemClickListener(clickItem);
        mKeypad = new PasswordKeypad();
        // The keypad reports completion after six characters, and onInputCompleted then hands them
        // to pay.
        mKeypad.setPasswordCount(6);

        mKeypad.setCallback(new Callback() {
            @Override
            public void onInputCompleted(CharSequence input) {
                // orderId must already come from orderPay's success callback, because pay sends it
                // with the password.
                pay(input.toString());
            }

            @Override
            public void onForgetPassword() {
            }

            @Override
            public void onPasswordCorrectly() {
                mKeypad.dismiss();
            }

            @Override
            public void onCancel() {
            }
        });


        type = getIntent().getStringExtra("type");
        // Both branches sum price × quantity over every goods line. For example, a price of "12.5"
        // with quantity "2" adds 25.0, shown as "¥25.0". Any text that does not parse throws
        // NumberFormatException.
        if (type.equals("2")) {//立即购买
            goodList = (OrderSureModel) getIntent().getSerializableExtra("goodsList");
            goods_id = getIntent().getStringExtra("goods_id");
            goodsCount = getIntent().getStringExtra("goodsCount");
            goodsUrl = getIntent().getStringExtra("goodsUrl");
            goodsName = getIntent().getStringExtra("goodsName");
            shopId = getIntent().getStringExtra("shopId");
            goodsPrice = getIntent().getStringExtra("goodsPrice");
            skuId = getIntent().getStringExtra("skuId");
            cagId = getIntent().getStringExtra("cagId");
            OrderGoodList = new ArrayList<>();
            OrderGoodList.add(goodList);
            Double total = 0.0;
            for (OrderSureModel model : OrderGoodList) {
                for (int i = 0; i < model.getGoodsList().size(); i++) {
                    OrderSureModel.GoodsListBean goods = model.getGoodsList().get(i);
                    total = total + (Double.parseDouble(goods.getPrice()) * Integer.parseInt(goods.getGoods_number()));
                }
            }
            // This figure is local and shown only. The amount charged comes from getOrderInfo's
            // totalAvc.
            pay_order_total.setText("¥" + total);
            if (OrderGoodList != null) {
                orderGoodsAdapter = new OrderGoodsAdapters(this, OrderGoodList);
                goodsListView.setAdapter(orderGoodsAdapter);
                orderGoodsAdapter.notifyDataSetChanged();
            }
        } else {
            // With no "shopList" extra, nothing is shown and getOrderInfo sends no cartIds.
            lists = (List<OrderSureModel>) getIntent().getSerializableExtra("shopList");
            if (lists != null) {
                Double total = 0.0;
                for (OrderSureModel model : lists) {
                    for (int i = 0; i < model.getGoodsList().size(); i++) {
                        OrderSureModel.GoodsListBean goods = model.getGoodsList().get(i);
                        total = total + (Double.parseDouble(goods.getPrice()) * Integer.parseInt(goods.getGoods_number()));
                    }
                }

                pay_order_total.setText("¥" + total);
                orderGoodsAdapter = new OrderGoodsAdapters(this, lists);
                goodsListView.setAdapter(orderGoodsAdapter);
                orderGoodsAdapter.notifyDataSetChanged();

            }


        }
        // Called last, because the request reads OrderGoodList or lists, both filled in above.
        getOrderInfo();
    }

    /**
     * Dispatches taps by view id. The "pay" entry creates an order only when the stored "is_set"
     * flag is "1"; otherwise it opens the password setup screen.
     */
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.click_add://添加地址
                startActivity(new Intent(this, ShopAddressActivity.class));
                break;
            case R.id.btn_cancle:
                show_layout.setVisibility(View.GONE);
                sendName = "";
                break;
            case R.id.btn_sure:
                show_layout.setVisibility(View.GONE);
                send_name.setText(sendName);
                break;
            case R.id.click_select_money://选择奖励资产
                startActivity(new Intent(this, SelectMoneyActivity.class));
                break;
            case R.id.click_select_coupon://选择优惠券
                startActivity(new Intent(this, SlectCouponActivity.class));
                break;
            case R.id.take_buy://支付
                if (SharedPreferencesUtils.getSharedPreferences("is_set", "").equals("1")) {
                    orderPay();
                } else {
                    startActivity(new Intent(this, SetMoneyPassAc.class));
                }
                break;
            case R.id.tipasAddress:
                startActivity(new Intent(this, ShopAddressActivity.class));
                break;


        }
    }

    private PasswordKeypad mKeypad;

    //生成订单入口获取订单信息
    public void getOrderInfo() {
        // getOrderInfo builds the order preview request. On success it fills in the address views,
        // sets addressId and sets the AVC total.
        Map<String, Object> map = new HashMap();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderType", type);
        map.put("goodsType", "0");
        if (type.equals("2")) {
            map.put("goodsId", goods_id);
            map.put("prcieId", skuId);
            map.put("goodsNumber", goodsCount);
            // A negative totalAvc is sent as "0"; otherwise the Double text goes out, e.g. 12.5
            // becomes "12.5".
            if (totalAvc<0){
                map.put("price", "0");
            }else{
                map.put("price", totalAvc + "");
            }

            // Only shops with a non-empty remark are added. With two shops and one remark the
            // array holds one object, and with no remarks "remarkS" is left out.
            JSONArray arr = new JSONArray();
            for (OrderSureModel model : OrderGoodList) {
                if (model.getRemark() != null && !model.getRemark().equals("")) {
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("shopId", model.getShopId() + "");
                        jo.put("remark", model.getRemark());
                        arr.put(jo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            if (arr.length() > 0) {
                map.put("remarkS", arr.toString());
            }
        } else {
            if (lists != null) {
                // Joins the ids of every cart line across all shops, such as 11 and 12 into
                // "11,12,", then drops the trailing comma. At least one line is required, since an
                // empty buffer makes substring(0, -1) throw.
                StringBuffer buffer = new StringBuffer();
                JSONArray arr = new JSONArray();
                for (OrderSureModel models : lists) {
                    for (OrderSureModel.GoodsListBean bean : models.getGoodsList()) {
                        buffer.append(bean.getId() + ",");
                    }
                    if (models.getRemark() != null && !models.getRemark().equals("")) {
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("shopId", models.getShopId() + "");
                            jo.put("remark", models.getRemark());
                            arr.put(jo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (arr.length() > 0) {
                    map.put("remarkS", arr.toString());
                }
                map.put("cartIds", buffer.substring(0, buffer.length() - 1));
            }
        }
        AccountSerive.getOrderInfo(this, map, new ResponseCallback<UseCouponModel>() {
            @Override
            public void onSuccess(UseCouponModel model) {
                if (model != null) {
                    // addressId is set from the server's default location, so orderPay can send it
                    // as "locationId" without the user picking an address.
                    if (model.getUserLocation() != null) {//判断地址是否为空
                        tipasAddress.setVisibility(View.GONE);//没有请添加
                        showAddress.setVisibility(View.VISIBLE);//显示地址
                        list.clear();
                        user_name.setText(model.getUserLocation().getName());
                        // Only province and city are checked for null; a null areas or address
                        // value is concatenated as the text "null".
                        if (model.getUserLocation().getProvince() != null && model.getUserLocation().getCity() != null) {
                            user_address.setText(model.getUserLocation().getProvince() + model.getUserLocation().getCity() + model.getUserLocation().getAreas() + model.getUserLocation().getAddress());
                        }
                        user_phone.setText(model.getUserLocation().getTel());
                        addressId = model.getUserLocation().getId();
                    } else {
                        tipasAddress.setVisibility(View.VISIBLE);//没有请添加
                        showAddress.setVisibility(View.GONE);//显示地址

                    }


                    pay_order_num.setText(model.getTotalAvc()+"AVC");//实际支付AVC
                    // totalAvc and totale are refreshed together, so the price orderPay sends and the
                    // amount shown after payment both come from this response.
                    totalAvc=model.getTotalAvc();
                    totale="" + totalAvc;

                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    InnerListView.OnItemClickListener clickItem = new InnerListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            JiangliModel model = jiangliList.get(position);
            adapter.flag = position;
            adapter.notifyDataSetChanged();
            sendName = model.getName();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(AddressChageMessageEvent event) {
        //EventBus发送那个动作
        if (event.getBean() != null) {
            AddressModel bean = event.getBean();
            if (bean != null) {
                addressId = bean.getId();
                tipasAddress.setVisibility(View.GONE);//没有请添加
                showAddress.setVisibility(View.VISIBLE);//显示地址
                user_name.setText(bean.getName());
                if (bean.getProvince() != null) {
                    user_address.setText(bean.getProvince() + bean.getCity() + bean.getAreas() + bean.getAddress());
                }
                // Reads getPhone here, whereas getOrderInfo reads getTel from the server location.
                user_phone.setText(bean.getPhone());
            } else {
                tipasAddress.setVisibility(View.VISIBLE);//没有请添加
                showAddress.setVisibility(View.GONE);//显示地址

            }
        }
    }

    //订单支付
    public void orderPay() {
        // orderPay sends the same mode-specific fields as getOrderInfo plus "locationId".
        // addressId stays "" if no address has been loaded or chosen.
        Map<String, Object> map = new HashMap();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderType", type);
        map.put("locationId", addressId);
        if (type.equals("2")) {//2 立即购买
            map.put("goodsId", goods_id);
            map.put("prcieId", skuId);
            map.put("goodsNumber", goodsCount);

            if (totalAvc<0){
                map.put("price", "0");
            }else{
                map.put("price", totalAvc + "");
            }

            JSONArray arr = new JSONArray();
            for (OrderSureModel model : OrderGoodList) {
                if (model.getRemark() != null && !model.getRemark().equals("")) {
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("shopId", model.getShopId() + "");
                        jo.put("remark", model.getRemark());
                        arr.put(jo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            if (arr.length() > 0) {
                map.put("remarkS", arr.toString());
            }
        } else {
            if (lists != null) {
                StringBuffer buffer = new StringBuffer();
                JSONArray arr = new JSONArray();
                for (OrderSureModel models : lists) {
                    for (OrderSureModel.GoodsListBean bean : models.getGoodsList()) {
                        buffer.append(bean.getId() + ",");
                    }
                    if (models.getRemark() != null && !models.getRemark().equals("")) {
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("shopId", models.getShopId() + "");
                            jo.put("remark", models.getRemark());
                            arr.put(jo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
                map.put("cartIds", buffer.substring(0, buffer.length() - 1));
                if (arr.length() > 0) {
                    map.put("remarkS", arr.toString());
                }

                map.put("cartIds", buffer.substring(0, buffer.length() - 1));

            }
        }
        // The order id from the response is kept for pay. The keypad is shown only after the order
        // exists, so every password entry refers to a created order.
        AccountSerive.addOrder(this, map, new ResponseCallback<UseCouponModel>() {
            @Override
            public void onSuccess(UseCouponModel model) {
                if (model != null) {
                    orderId = model.getOrderId();
                    mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                    AppManager.getAppManager().finishAllActivity();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    private String orderId;

    // 支付订单
    public void pay(String pwd) {
        // pay submits the password for orderId. On success the amount shown comes from totale and
        // the time from getGmtModified.
        Map<String, Object> map = new HashMap();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderId", orderId);
        map.put("password", pwd);
        AccountSerive.pay(this, map, new ResponseCallback<MyOrderModel>() {
            @Override
            public void onSuccess(MyOrderModel model) {
                state = true;
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(OrderSureActivity.this, PayMoneySucessActivity.class);
                // The "modelId" extra carries getGmtModified, which the success page shows as the
                // payment time.
                intent.putExtra("modelId", model.getGmtModified());
                intent.putExtra("money", totale);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                state = false;
                // Passes the server message to the keypad as a failed password state.
                mKeypad.setPasswordState(false, msg);
            }
        });
    }

    private boolean state;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the event bus drops its reference to this
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
