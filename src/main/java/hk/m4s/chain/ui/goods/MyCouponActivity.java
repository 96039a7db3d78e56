/*
 * Shows the user's coupons under three tabs. Choosing a tab sets `type` and calls couponList,
 * which requests coupons of that kind from AccountSerive.couponList. The success callback refills
 * couponModelList in place, and the UseCouponAdapter draws from that same list. onCreate needs
 * showView to run before the adapter is made, because showView looks up the ListView the adapter
 * is attached to.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.UseCouponAdapter;
import hk.m4s.chain.ui.model.SelectCouponModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 优惠券
 */

public class MyCouponActivity extends BaseAc {
    private ListView selectCouponListView, noVlist;
    private UseCouponAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is always cleared and refilled rather than
     * replaced.
     */
    private List<SelectCouponModel.ListBean> couponModelList = new ArrayList<>();//可使用
    private List<SelectCouponModel.ListBean> noSouponModelList = new ArrayList<>();//不可使用
    private TabLayout mTabLayout;
    private Context context;
    private LinearLayout clearBtn, show_img;
    private TextView clearTx;
    /**
     * Sent as the request's "type" parameter. The tab listener rewrites it before each reload.
     */
    private String type = "1";//1：可使用 2：使用记录 3：已过期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_coupon);
        showGoBackBtns();
        context = this;
        setTitleText("优惠券");

        showView();
        adapter = new UseCouponAdapter(context, couponModelList);
        selectCouponListView.setAdapter(adapter);
        // The tab listener is attached after the first tab is added as selected, so that selection
        // fires no request. This explicit call loads the first tab with type "1".
        couponList();
    }

    public void showView() {
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        selectCouponListView = (ListView) findViewById(R.id.vlist);
        clearTx = (TextView) findViewById(R.id.clearTx);
        clearBtn = (LinearLayout) findViewById(R.id.clearBtn);
        show_img = (LinearLayout) findViewById(R.id.show_img);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText("可使用"), true);
        mTabLayout.addTab(mTabLayout.newTab().setText("使用记录"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已过期"));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map to types: position 0 gives "1", position 1 gives "2", and any
                // other position gives "3". The clear button and its label are shown only for the
                // second and third tabs.
                if (tab.getPosition() == 0) {
                    clearBtn.setVisibility(View.GONE);
                    type = "1";
                    couponList();
                } else if (tab.getPosition() == 1) {
                    clearBtn.setVisibility(View.VISIBLE);
                    clearTx.setText("清空使用记录");
                    type = "2";
                    couponList();
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    clearTx.setText("清空已过期优惠券");
                    type = "3";
                    couponList();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void couponList() {
        // The request combines the device type, the stored token and user key (empty string if
        // absent), and the current type.
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("type", type);

        AccountSerive.couponList(context, map, new ResponseCallback<SelectCouponModel>() {
            @Override
            public void onSuccess(SelectCouponModel response) {
                // The list is cleared before the null check, so a response with no list leaves the
                // screen empty with the empty-state view visible.
                couponModelList.clear();
                // Only a null list shows the empty-state view. A non-null empty list hides it and
                // shows an empty ListView.
                if (response.getList() != null) {
                    show_img.setVisibility(View.GONE);
                    couponModelList.addAll(response.getList());
                } else {

                    show_img.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response errorResponse, int errorCode, String msg, Exception e) {

            }
        });
    }
}
