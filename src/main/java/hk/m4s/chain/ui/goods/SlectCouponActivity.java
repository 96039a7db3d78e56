/*
 * Shows coupons in two tabs, each backed by its own ListView and adapter, and selecting a tab
 * shows that tab's list and hides the other. showView must run before the adapters are attached in
 * onCreate, because it is what looks up the two list views.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.SelectNoCouponAdapter;
import hk.m4s.chain.ui.adapter.SlectCouponAdapter;
import hk.m4s.chain.ui.model.SelectCouponModel;

import java.util.ArrayList;
import java.util.List;

public class SlectCouponActivity extends BaseAc {

    private ListView selectCouponListView;
    private TabLayout mTabLayout;
    private SlectCouponAdapter adapter;
    private Context context;
    /**
     * Backs the first tab's list through SlectCouponAdapter.
     */
    private List<SelectCouponModel.ListBean> couponModelList = new ArrayList<>();
    /**
     * Backs the second tab's list through SelectNoCouponAdapter.
     */
    private List<SelectCouponModel.ListBean> noSouponModelList = new ArrayList<>();
    private SelectNoCouponAdapter noCouponAdapter;
    private ListView noVlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_select_coupon_layout);
        showGoBackBtn();
        context = this;
        setTitleText("使用优惠券");
        // Must come before the adapter setup below, which uses the list fields that showView
        // assigns.
        showView();

        adapter = new SlectCouponAdapter(context, couponModelList);
        selectCouponListView.setAdapter(adapter);

        noCouponAdapter = new SelectNoCouponAdapter(context, noSouponModelList);
        noVlist.setAdapter(noCouponAdapter);
    }

    public void showView() {
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        selectCouponListView = (ListView) findViewById(R.id.vlist);
        noVlist = (ListView) findViewById(R.id.noVlist);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The true argument selects the first tab; the listener is set afterwards, so it is not
        // called for this selection, and the lists start with the visibility the layout gives
        // them.
        mTabLayout.addTab(mTabLayout.newTab().setText("可用优惠券"), true);
        mTabLayout.addTab(mTabLayout.newTab().setText("不可用优惠券"));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the first tab added and shows selectCouponListView; any other
                // position shows noVlist.
                if (tab.getPosition() == 0) {
                    noVlist.setVisibility(View.GONE);
                    selectCouponListView.setVisibility(View.VISIBLE);
                } else {
                    noVlist.setVisibility(View.VISIBLE);
                    selectCouponListView.setVisibility(View.GONE);
                }
            }

            // Unselect and reselect need no work, because onTabSelected already sets both lists'
            // visibility.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
