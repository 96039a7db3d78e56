/*
 * Lists the user's pending-payment orders and pays for one with a six-digit password. Each
 * onResume requests orders whose orderState comes from the "tabSelect" intent extra and refills
 * the list shared with MyWaiteMoneyAdapter. A MakePayMessageEvent records the order id and opens
 * the PasswordKeypad. Finishing the input calls pay, which on success toasts and reloads the list,
 * and on error puts the keypad into its wrong-password state. pay relies on orderId having been
 * set by an event first.
 */
package hk.m4s.chain.ui.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mock.alipay.Callback;
import com.mock.alipay.PasswordKeypad;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.MyWaiteMoneyAdapter;
import hk.m4s.chain.ui.event.MakePayMessageEvent;
import hk.m4s.chain.ui.model.MyOrderModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单->待付款
 */

public class MyWaiteMoneyActivity extends BaseAc {
    private ListView vlist;
    private MyWaiteMoneyAdapter myOderAdapter;
    private LinearLayout show_img;
    private int pageNum = 1;//当前页
    private int pageSize = 10;//每页显示多少条数据
    /**
     * Taken from the intent and sent unchanged as "orderState". It is null if the extra is absent.
     */
    private String state = "";
    private List<MyOrderModel.ListBean> myjiangLiModelList = new ArrayList<>();
    private TextView selct_price, selct_buy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_waite_money);
        showGoBackBtns();
        String title = getIntent().getStringExtra("title");
        state = getIntent().getStringExtra("tabSelect");
        setTitleText("待付款");
        // Creates the adapter before onResume triggers the first load.
        findBaseView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mKeypad = new PasswordKeypad();
        // The keypad reports a finished entry only after six characters, and that entry is passed
        // to pay.
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new Callback() {
            @Override
            public void onInputCompleted(CharSequence password) {
                pay(password.toString());
            }

            @Override
            public void onPasswordCorrectly() {
                // The keypad is dismissed when it reports a correct password.
                mKeypad.dismiss();
            }

            @Override
            public void onForgetPassword() {

            }

            @Override
            public void onCancel() {

            }
        });

    }

    public void findBaseView() {
        vlist = (ListView) findViewById(R.id.vlist);
        selct_price = (TextView) findViewById(R.id.selct_price);
        selct_buy = (TextView) findViewById(R.id.selct_buy);
        show_img = (LinearLayout) findViewById(R.id.show_img);
        myOderAdapter = new MyWaiteMoneyAdapter(this, myjiangLiModelList);
        vlist.setAdapter(myOderAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate.
        findOrderListByUser();
    }

    /**
     * @param value  待保留的金额
     * @param places 精确度，一般为 2，表示保留小数点后两位
     * @return 四舍五入后的值，出错时为 null
     */
    public static Double roundDouble(double value, int places) {
        Double doubleValue;
        try {
            double pow = Math.pow(10, places);
            // Adds 0.5 and floors, so halves round toward positive infinity. For example, value
            // 1.236 with places 2 gives floor(123.6 + 0.5) = 124, which returns 1.24. Value -1.5
            // with places 0 gives floor(-1.0), which returns -1.
            doubleValue = Math.floor(value * pow + 0.5) / pow;
        } catch (Exception e) {
            e.printStackTrace();
            doubleValue = null;
        }
        return doubleValue;
    }

    public void findOrderListByUser() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderState", state);
        AccountSerive.findOrderListByUser(MyWaiteMoneyActivity.this, map, new ResponseCallback<MyOrderModel>() {
            @Override
            public void onSuccess(MyOrderModel response) {
                // Cleared before the null check, so a null response empties the list without
                // notifying the adapter.
                myjiangLiModelList.clear();
                if (response != null) {
                    // A non-null empty list still hides the empty-state view.
                    if (response.getList() != null ) {
                        show_img.setVisibility(View.GONE);
                        myjiangLiModelList.addAll(response.getList());
                    } else {
                        show_img.setVisibility(View.VISIBLE);
                    }
                    myOderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response errorResponse, int errorCode, String msg, Exception e) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(MakePayMessageEvent message) {
        // The event's order id becomes the target of the next pay call.
        orderId = message.getBean().getId() + "";
        mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
    }

    /**
     * Shared between the event handler, which opens the keypad for an order, and pay, which sends
     * that order with the password.
     */
    private PasswordKeypad mKeypad;
    private String orderId;
    private boolean states;

    public void pay(String payPwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderId", orderId);
        map.put("password", payPwd);
        AccountSerive.pay(this, map, new ResponseCallback<MyOrderModel>() {
            @Override
            public void onSuccess(MyOrderModel response) {
                // Reloads the orders with the same orderState after a successful payment.
                states = true;
                mKeypad.setPasswordState(true);
                ToastUtil.toast(MyWaiteMoneyActivity.this, "支付成功");
                findOrderListByUser();
            }

            @Override
            public void onError(Response errorResponse, int errorCode, String msg, Exception e) {
                states = false;
                // Every error path shows the wrong-password message, whatever the error code or
                // cause.
                mKeypad.setPasswordState(false, "密码输入错误");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so pay events stop reaching a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
