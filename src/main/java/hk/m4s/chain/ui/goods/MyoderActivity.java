/*
 * Shows the user's orders filtered by a status tab, and pays for one order with a six-digit
 * password. The tabSelect extra picks the starting tab and the orderState that findOrderListByUser
 * sends. That method's success callback replaces the adapter's rows, and it runs again on every
 * tab change and every onResume. A MakePayMessageEvent posted on EventBus stores the order id and
 * amount and opens the PasswordKeypad, whose completed input calls pay. On payment success the
 * success screen opens and this activity finishes; on failure the server message goes back to the
 * keypad.
 */
package hk.m4s.chain.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.mock.alipay.Callback;
import com.mock.alipay.PasswordKeypad;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.listview.VListView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.MyOderAdapter;
import hk.m4s.chain.ui.event.MakePayMessageEvent;
import hk.m4s.chain.ui.model.MyOrderModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyoderActivity extends BaseAc implements VListView.IXListViewListener {

    private Gson mGson;

    /**
     * The list callbacks change these paging counters, but the request map never carries them, so
     * every fetch returns and replaces the whole list.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private VListView vlist;
    private MyOderAdapter myOderAdapter;

    /**
     * Order status sent as orderState: empty for position 0, then "1", "2", "3" and "6" for
     * positions 1 to 4. It must be non-null before findBaseView runs, because that method calls
     * state.equals.
     */
    private String state = "";
    private TabLayout mTabLayout;
    /**
     * Result of the latest pay call; only the failure path passes it to the keypad.
     */
    private boolean states;
    /**
     * Amount of the order being paid, copied from the event and forwarded as the money extra on
     * success.
     */
    String total;
    private LinearLayout show_img;

    private List<MyOrderModel.ListBean> myjiangLiModelList = new ArrayList<MyOrderModel.ListBean>();
    /**
     * Set by takeCoupon before the keypad is shown and read by pay, so a payment needs an event to
     * arrive first.
     */
    private String orderId;
    private PasswordKeypad mKeypad;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_order);
        showGoBackBtns();
        String title = getIntent().getStringExtra("title");
        // Replaces the field's "" default with the extra. If the extra is absent this is null, and
        // state.equals in findBaseView then throws.
        state = getIntent().getStringExtra("tabSelect");
        setTitleText("全部订单");

        findBaseView();
        vlist.setPullLoadEnable(false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mKeypad = new PasswordKeypad();
        // The keypad collects six characters; when input completes, the callback hands them to
        // pay.
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new Callback() {
            @Override
            public void onInputCompleted(CharSequence password) {
                pay(password.toString());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onPasswordCorrectly() {
                // Dismisses only when the keypad reports a correct password; the cancel and
                // forgot-password callbacks do nothing here.
                mKeypad.dismiss();
            }

            @Override
            public void onForgetPassword() {
            }
        });
        AppManager.getAppManager().addActivity(this);
    }

    public void findBaseView() {
        show_img = (LinearLayout) findViewById(R.id.show_img);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        vlist = (VListView) findViewById(R.id.vlist);
        // This activity receives the list's pull callbacks, but both pull gestures are switched
        // off here.
        vlist.setXListViewListener(this);
        vlist.setPullRefreshEnable(false);
        vlist.setPullLoadEnable(false);
        myOderAdapter = new MyOderAdapter(this, myjiangLiModelList);
        vlist.setAdapter(myOderAdapter);
        // Clears any refresh or load-more spinner and stamps the header with the current time.
        onLoad();
        // Chooses which of the five tabs starts selected. "" selects position 0, "1" to "3" select
        // positions 1 to 3, and any other value, such as "6", selects position 4. The listener is
        // attached only after these tabs exist, so this selection triggers no fetch; the explicit
        // call at the end of the method does.
        if (state.equals("")) {
            mTabLayout.addTab(mTabLayout.newTab().setText("全部"), true);
            mTabLayout.addTab(mTabLayout.newTab().setText("待付款"));
            mTabLayout.addTab(mTabLayout.newTab().setText("待发货"));
            mTabLayout.addTab(mTabLayout.newTab().setText("已收货"));
            mTabLayout.addTab(mTabLayout.newTab().setText("待评价"));
        } else if (state.equals("1")) {
            mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
            mTabLayout.addTab(mTabLayout.newTab().setText("待付款"), true);
            mTabLayout.addTab(mTabLayout.newTab().setText("待发货"));
            mTabLayout.addTab(mTabLayout.newTab().setText("已收货"));
            mTabLayout.addTab(mTabLayout.newTab().setText("待评价"));
        } else if (state.equals("2")) {
            mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
            mTabLayout.addTab(mTabLayout.newTab().setText("待付款"));
            mTabLayout.addTab(mTabLayout.newTab().setText("待发货"), true);
            mTabLayout.addTab(mTabLayout.newTab().setText("已收货"));
            mTabLayout.addTab(mTabLayout.newTab().setText("待评价"));
        } else if (state.equals("3")) {
            mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
            mTabLayout.addTab(mTabLayout.newTab().setText("待付款"));
            mTabLayout.addTab(mTabLayout.newTab().setText("待发货"));
            mTabLayout.addTab(mTabLayout.newTab().setText("已收货"), true);
            mTabLayout.addTab(mTabLayout.newTab().setText("待评价"));
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
            mTabLayout.addTab(mTabLayout.newTab().setText("待付款"));
            mTabLayout.addTab(mTabLayout.newTab().setText("待发货"));
            mTabLayout.addTab(mTabLayout.newTab().setText("已收货"));
            mTabLayout.addTab(mTabLayout.newTab().setText("待评价"), true);
        }
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps tab position to orderState; position 4 sends "6", not "4".
                if (tab.getPosition() == 0) {
                    state = "";
                    findOrderListByUser();
                } else if (tab.getPosition() == 1) {
                    state = "1";
                    findOrderListByUser();
                } else if (tab.getPosition() == 2) {
                    state = "2";
                    findOrderListByUser();
                } else if (tab.getPosition() == 3) {
                    state = "3";
                    findOrderListByUser();
                } else if (tab.getPosition() == 4) {
                    state = "6";
                    findOrderListByUser();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        findOrderListByUser();
    }

    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date d = new Date(System.currentTimeMillis());
        final SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        vlist.setRefreshTime(dataFormat.format(d));
    }

    @Override
    public void onRefresh() {
        vlist.setPullLoadEnable(false);
        // Resets to the first page only; no request is issued here.
        pageNum = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the activity returns to the foreground, so on first start the list
        // is requested both here and from findBaseView.
        findOrderListByUser();
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(false);
        // Advances the page counter only; the request does not read it.
        pageNum = pageNum + 1;
    }


    /**
     * 按订单状态查询用户订单列表
     */
    public void findOrderListByUser() {
        // Token and user key come from shared preferences with "" as the default, so the request
        // is still sent with empty values when they are missing.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderState", state);

        AccountSerive.findOrderListByUser(this, map,
                new ResponseCallback<MyOrderModel>() {
                    @Override
                    public void onSuccess(MyOrderModel info) {
                        // Old rows are cleared first, so switching tabs never mixes results. A
                        // null list shows the show_img placeholder, while a non-null but empty
                        // list hides it and leaves the list blank.
                        myjiangLiModelList.clear();
                        if (info.getList() != null) {
                            show_img.setVisibility(View.GONE);
                            myjiangLiModelList.addAll(info.getList());
                        } else {
                            show_img.setVisibility(View.VISIBLE);
                        }
                        myOderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                    }
                });
    }

    /**
     * 刷新数据
     */
    public void update() {
        findOrderListByUser();
    }

    /**
     * Delivered on the main thread, where the keypad fragment can be shown. The bean's id gets ""
     * prepended to become a String, and its integral amount becomes total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(MakePayMessageEvent event) {
        MyOrderModel.ListBean bean = event.getBean();
        orderId = "" + bean.getId();
        total = bean.getAvcIntegral();
        mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
    }

    public void pay(final String password) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderId", orderId);
        map.put("password", password);
        AccountSerive.pay(this, map,
                new ResponseCallback<MyOrderModel>() {
                    @Override
                    public void onSuccess(MyOrderModel info) {
                        states = true;
                        // Passes the response's gmtModified as modelId and the stored total as
                        // money, then finishes so that going back skips this list.
                        Intent it = new Intent(MyoderActivity.this, PayMoneySucessActivity.class);
                        it.putExtra("modelId", info.getGmtModified());
                        it.putExtra("money", total);
                        startActivity(it);
                        finish();

                    }

                    @Override
                    public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                        states = false;
                        // Reports the failure flag and the server's message to the keypad.
                        mKeypad.setPasswordState(states, errorMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
