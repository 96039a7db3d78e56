/*
 * Paged list of AVC transfer records for one direction, chosen by the "type" extra, shown in a
 * VListView with pull-to-refresh and load-more. onCreate and onRefresh request page 1 through
 * markLog with refreshType "1", which replaces the list. onLoadMore advances pageNum and requests
 * with "2", which appends. Every response stops the indicators through onLoad, and the server's
 * page number decides whether load-more stays enabled. Tapping a row opens AvcRecordDetailAc with
 * the record and the "title" extra.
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
import hk.m4s.chain.ui.adapter.AvcRecordAdapter;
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

public class AvcRecrodAc extends BaseAc implements VListView.IXListViewListener {

    private VListView billList;
    private Context context;
    public List<BillModel> list = new ArrayList<BillModel>();
    private AvcRecordAdapter billAdapter;
    /**
     * pageNum is 1-based and is shared between the request builder and the response handlers.
     * pageSize is fixed at 20 rows per request.
     */
    int pageNum = 1, pageSize = 20;
    private String title,type;
    private LinearLayout tipsLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_avcbill);
        showGoBackBtns();
        context = this;
        billList = (VListView) findViewById(R.id.billList);
        tipsLayout = (LinearLayout) findViewById(R.id.tipsLayout);
        title=getIntent().getStringExtra("title");
        type=getIntent().getStringExtra("type");
        // type must be present. "1" means incoming and any other value outgoing, and the same
        // value goes to the adapter and to every request.
        if(type.equals("1"))
            setTitleText("转入AVC详情");
        else
            setTitleText("转出AVC详情");

        billAdapter = new AvcRecordAdapter(context, list,type);
        billList.setAdapter(billAdapter);
        billList.setXListViewListener(this);
        billList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are one ahead of list indexes. For example, position 1 maps to
                // list.get(0).
                BillModel models=list.get(position-1);
                Intent intent = new Intent(AvcRecrodAc.this, AvcRecordDetailAc.class);
                intent.putExtra("title",title);
                intent.putExtra("model",models);
                startActivity(intent);
            }
        });
        // Called before the first request, onLoad only stops idle indicators and stamps the
        // refresh time.
        onLoad();
        markLog("1");
    }

    /**
     * Stops both indicators and stamps the current time as the last refresh. Called after every
     * response.
     */
    private void onLoad() {
        billList.stopRefresh();
        billList.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        billList.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date));
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, which an earlier last-page response may have turned off, and
        // restarts from page 1.
        billList.setPullLoadEnable(true);
        pageNum = 1;
        markLog("1");
    }

    @Override
    public void onLoadMore() {
        billList.setPullRefreshEnable(true);
        // pageNum is advanced before the request is sent. onError steps it back so the same page
        // is requested again.
        pageNum++;
        markLog("2");
    }

    /**
     * 交易历史
     */
    public void markLog(final String refreshType) {
        // Each request sends the device type, the stored token, the current page, the page size
        // and the direction.
        final Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("type", type);
        AccountSerive.markLog(context, map, new ResponseCallback<BillModel>() {
            @Override
            public void onSuccess(BillModel billModels) {
                onLoad();
                // A missing or empty page goes to the else branch and shows the empty tip. In
                // append mode the rows already shown stay in place.
                if (billModels.getList() != null && billModels.getList().size() > 0) {
                    switch (refreshType) {
                        case "1":
                            if (billModels.getList().size() > 0) {
                                tipsLayout.setVisibility(View.GONE);
                                list.clear();
                                list.addAll(billModels.getList());
                                // getPageNumber is treated as the last available page and must
                                // parse as an int. For example, a value of 3 with pageNum 3
                                // removes the footer and disables load-more, while 5 with pageNum
                                // 3 keeps both.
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
                            list.addAll(billModels.getList());
                            // In append mode load-more is only turned off here, never back on.
                            // onRefresh re-enables it.
                            if (Integer.parseInt(billModels.getPageNumber()) <= pageNum) {
                                billList.removeFooterView();
                                billList.setPullLoadEnable(false);
                            }
                            break;
                    }
                    // The adapter's type is reset before redrawing, so rows render for this
                    // screen's direction.
                    billAdapter.type=type;
                    billAdapter.notifyDataSetChanged();
                } else {
                    tipsLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
                // The indicators stop, and a failed load-more leaves the page for the next try.
                onLoad();
                if (refreshType.equals("2")) {
                    pageNum--;
                }
            }
        });
    }
}
