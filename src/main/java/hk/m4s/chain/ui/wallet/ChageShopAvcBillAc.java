/*
 * Lists AVC bill records in a pull-to-refresh list that pages through
 * AccountSerive.userWalletList. pageNum is shared state: onRefresh resets it to 1 and reloads,
 * while onLoadMore advances it and appends. The page count in each response decides whether
 * load-more stays enabled. Tapping a row opens AvcBillDetailAc with that BillModel as an extra.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.listview.VListView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.ChageShopBillAdapter;
import hk.m4s.chain.ui.model.BillModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public class ChageShopAvcBillAc extends BaseAc implements VListView.IXListViewListener {
    private Context context;
    private VListView billList;
    private ChageShopBillAdapter billAdapter;
    public List<BillModel> list = new ArrayList<>();
    private LinearLayout tipsLayout;
    /**
     * Current page, counted from 1. It is changed before each request is sent, and the error
     * handler rolls it back after a failed append.
     */
    int pageNum = 1;
    int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_avcbill);
        showGoBackBtns();
        setTitleText("AVC账单");
        context = this;
        billList = (VListView) findViewById(R.id.billList);
        tipsLayout = (LinearLayout) findViewById(R.id.tipsLayout);
        billList.setXListViewListener(this);
        billAdapter = new ChageShopBillAdapter(context, list);
        billList.setAdapter(billAdapter);
        billList.setXListViewListener(this);
        billList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions run one ahead of list indexes, so position 1 maps to list element
                // 0.
                BillModel models = list.get(position - 1);
                Intent intent = new Intent(ChageShopAvcBillAc.this, AvcBillDetailAc.class);
                intent.putExtra("models", models);
                startActivity(intent);
            }
        });

        // onLoad runs first to reset the indicators and stamp the refresh time before the first
        // page is fetched.
        onLoad();
        userWalletList("1");
    }

    private void onLoad() {
        billList.stopRefresh();
        billList.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        // HH is the 24-hour field, so 2 PM is shown as 14:00:00.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        billList.setRefreshTime(df.format(date));
    }

    @Override
    public void onRefresh() {
        // Refreshing turns load-more back on because an earlier load may have switched it off at
        // the last page.
        billList.setPullLoadEnable(true);
        pageNum = 1;
        userWalletList("1");
    }

    @Override
    public void onLoadMore() {
        billList.setPullRefreshEnable(true);
        // pageNum is advanced before the request so the call asks for the next page, for example
        // going from 1 to 2.
        pageNum++;
        userWalletList("2");
    }

    /**
     * @param refreshType "1" reloads the first page, "2" appends the next page
     */
    public void userWalletList(String refreshType) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        AccountSerive.userWalletList(this, params, new ResponseCallback<BillModel>() {
            @Override
            public void onSuccess(BillModel billModels) {
                onLoad();
                // An empty or missing list shows the tips layout and leaves the current rows
                // untouched, for both refresh types.
                if (billModels.getList() != null && billModels.getList().size() > 0) {
                    switch (refreshType) {
                        case "1":
                            if (billModels.getList().size() > 0) {
                                tipsLayout.setVisibility(View.GONE);
                                // A refresh replaces the rows rather than appending, so rows from
                                // earlier pages are dropped.
                                list.clear();
                                list.addAll(billModels.getList());
                                // getPageNumber is compared with pageNum as the last available
                                // page and must be a decimal string, or parseInt throws. With
                                // getPageNumber "3" and pageNum 1, the footer stays and load-more
                                // is on. After two load-mores pageNum is 3, 3 <= 3 holds, and
                                // load-more is switched off.
                                if (Integer.parseInt(billModels.getPageNumber()) <= pageNum) {
                                    billList.removeFooterView();
                                    billList.setPullLoadEnable(false);
                                } else {
                                    billList.showFooterView();
                                    billList.setPullLoadEnable(true);
                                }
                            } else {
                                tipsLayout.setVisibility(View.VISIBLE);
                                billList.removeFooterView();
                                billList.setPullLoadEnable(false);
                            }
                            break;
                        case "2":
                            // Appended pages go after the existing rows. This branch only ever
                            // turns load-more off.
                            list.addAll(billModels.getList());
                            if (Integer.parseInt(billModels.getPageNumber()) <= pageNum) {
                                billList.removeFooterView();
                                billList.setPullLoadEnable(false);
                            }
                            break;
                    }
                    billAdapter.notifyDataSetChanged();
                } else {
                    tipsLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // The indicators stop, and a failed load-more leaves the page for the next try.
                onLoad();
                if (refreshType.equals("2")) {
                    pageNum--;
                }
            }
        });
    }

}
