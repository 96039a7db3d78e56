/*
 * Lists the paged contribution history of one device in a pull-to-refresh list. onCreate reads
 * key, type and score from the Intent, binds an adapter to the shared list and requests page 1.
 * Refresh and load-more both go through getHistoryLog with a mode string: "1" replaces the list
 * and "2" appends to it. Both callbacks call onLoad to stop the list's indicators, and the
 * server's pageSize decides whether load-more stays on.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.view.listview.VListView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.MainPoolMoreAdapter;
import hk.m4s.chain.ui.model.HistoryModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

/**
 * Dash Camera历史贡献
 */

public class DashMoreAc extends BaseAc implements VListView.IXListViewListener{
    TextView avcAddre;
    private Context contex;
    MainPoolMoreAdapter mainPoolMoreAdapter;
    private VListView vlist;
    /**
     * Backing list shared with the adapter. It is changed in place so that notifyDataSetChanged
     * sees the new rows.
     */
    List<HistoryModel> list = new ArrayList<>();
    /**
     * The first load uses page 1. Refresh resets the page to 1, and load-more adds one before each
     * request.
     */
    int pageNum = 1,pageSize = 20;
    /**
     * keyCode and type come from the launching Intent and go into every history request.
     */
    String keyCode,type,scoreNum;
    String title;
    private LinearLayout tipsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_mainmore);
        showGoBackBtns();
        setTitleText("Dash Camera历史贡献");
        contex = this;
        tipsLayout = findViewById(R.id.tipsLayout);
        vlist =  findViewById(R.id.lvMore);
        keyCode = getIntent().getStringExtra("keyCode");
        type = getIntent().getStringExtra("type");
        scoreNum = getIntent().getStringExtra("scoreNum");
        // Called here before any request, so the list header shows a refresh time from the start.
        onLoad();
        mainPoolMoreAdapter = new MainPoolMoreAdapter(contex,list);
        vlist.setAdapter(mainPoolMoreAdapter);
        vlist.setXListViewListener(this);
        getHistoryLog("1");
    }
    /**
     * Stops both the refresh and load-more indicators and writes the current time into the header,
     * formatted as year-month-day hours:minutes:seconds.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        //设置最新取样时间
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        vlist.setRefreshTime(formatter.format(curDate));
    }
    @Override
    public void onRefresh() {
        // Turns load-more back on, because an earlier short page may have turned it off, then
        // reloads from page 1.
        vlist.setPullLoadEnable(true);
        pageNum = 1;
        getHistoryLog("1");
    }

    @Override
    public void onLoadMore() {
        // Keeps pull-to-refresh enabled while paging forward.
        vlist.setPullRefreshEnable(true);
        // The page is raised before the request and lowered again if the request fails.
        pageNum++;
        getHistoryLog("2");
    }
     /**
     * 获取历史贡献
     */

    public void getHistoryLog(final String refreshType) {Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("key", keyCode);
        map.put("type", type);
        // pageNum is read when the request is built, so onLoadMore's increment is already applied.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        AccountSerive.getHistoryLog(contex, map, new ResponseCallback<HistoryModel>() {
            @Override
            public void onSuccess(HistoryModel dataModel) {
                onLoad();
                // A null list shows the empty tip but keeps the existing rows and footer as they
                // were.
                if (null != dataModel.getList()) {
                    switch (refreshType) {
                        case "1":
                            // An empty first page clears nothing: the old rows stay, the tip
                            // shows, and load-more turns off.
                            if (dataModel.getList().size() > 0) {
                                tipsLayout.setVisibility(View.GONE);
                                list.clear();
                                list.addAll(dataModel.getList());
                                // The server's pageSize, parsed from text, is compared with the
                                // local 20. For example, 15 gives 15 <= 20, so the footer goes and
                                // load-more stops, while 25 keeps the footer and load-more on.
                                // Exactly 20 also stops load-more.
                                if(Integer.parseInt(dataModel.getPageSize())<=pageSize){
                                    vlist.removeFooterView();
                                    vlist.setPullLoadEnable(false);
                                }else{
                                    vlist.showFooterView();
                                    vlist.setPullLoadEnable(true);
                                }
                            }else{
                                tipsLayout.setVisibility(View.VISIBLE);
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                            break;
                        case "2":
                            // Appends without clearing. The footer is shown only in mode "1", so
                            // once removed here it comes back only after a refresh returns a
                            // pageSize above 20.
                            list.addAll(dataModel.getList());
                            if(Integer.parseInt(dataModel.getPageSize())<=pageSize){
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                            break;
                    }
                    // The adapter's name field is set on every success, before the redraw.
                    mainPoolMoreAdapter.name = "Dash Camera";
                    mainPoolMoreAdapter.notifyDataSetChanged();
                } else {
                    tipsLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // The indicators stop, and a failed load-more leaves the page for the next try.
                // Only error code 2 is shown. Other failures leave the list as it was.
                onLoad();
                if (refreshType.equals("2")) {
                    pageNum--;
                }
                if (code == 2) {
                    ToastUtil.toast(contex, msg);
                }
            }
        });
    }

}
