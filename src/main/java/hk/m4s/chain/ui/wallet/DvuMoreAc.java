/*
 * Lists a device's paged history records in a pull-to-refresh list, using the keyCode, type, title
 * and scoreNum extras from the launching screen. onRefresh and onLoadMore adjust pageNum and call
 * getHistoryLog with "1" to replace the rows or "2" to append them. Its callback updates list, the
 * tips view and whether further pages can be pulled, then notifies the adapter. pageNum is shared
 * between these calls: refresh resets it to 1, load-more increments it, and a failed load-more
 * steps it back.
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

public class DvuMoreAc extends BaseAc implements VListView.IXListViewListener {
    String keyCode;
    TextView avcAddre;
    private Context contex;
    String title,type,scoreNum;
    MainPoolMoreAdapter mainPoolMoreAdapter;
    List<HistoryModel> list = new ArrayList<>();
    /**
     * pageNum is 1-based. pageSize 20 is both the requested page size and the limit that the
     * end-of-data check compares against.
     */
    int pageNum = 1, pageSize = 20;
    private VListView vlist;
    private LinearLayout tipsLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_mainmore);
        showGoBackBtns();
        title=getIntent().getStringExtra("title");
        setTitleText(title+"历史贡献");
        contex = this;
        tipsLayout=(LinearLayout)findViewById(R.id.tipsLayout);
        vlist = (VListView) findViewById(R.id.lvMore);
        keyCode=getIntent().getStringExtra("keyCode");
        type=getIntent().getStringExtra("type");
        scoreNum=getIntent().getStringExtra("scoreNum");
        // Runs before any request to stop the list indicators and stamp the current time as the
        // refresh time.
        onLoad();
        mainPoolMoreAdapter = new MainPoolMoreAdapter(contex,list);
        vlist.setAdapter(mainPoolMoreAdapter);
        vlist.setXListViewListener(this);
        // The first page is loaded in replace mode.
        getHistoryLog("1");
    }
    /**
     * Runs after every response, success or error, so neither the refresh nor the load-more
     * indicator stays spinning. The time is formatted as year-month-day hour:minute:second.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        //设置刷新时间
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        vlist.setRefreshTime(sdf.format(date));
    }
    @Override
    public void onRefresh() {
        // Turns load-more back on in case an earlier end-of-data result disabled it.
        vlist.setPullLoadEnable(true);
        pageNum = 1;
        getHistoryLog("1");
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        // pageNum is advanced before the request, and onError steps it back if the request fails.
        pageNum=pageNum+1;
        getHistoryLog("2");
    }
    /**
     * refreshType only picks replace ("1") or append ("2"). The request sends the type field as the
     * history category.
     */
    public void getHistoryLog(final String refreshType){
        Map<String,Object> map=new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("key",keyCode);
        map.put("type",type);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        AccountSerive.getHistoryLog(contex, map, new ResponseCallback<HistoryModel>() {
            @Override
            public void onSuccess(HistoryModel dataModel) {
                onLoad();
                if (dataModel.getList()!=null) {
                    switch (refreshType){
                        case "1":
                            if (dataModel.getList().size()>0) {
                                tipsLayout.setVisibility(View.GONE);
                                list.clear();
                                list.addAll(dataModel.getList());
                                // If the server's pageSize value parses to 20 or less, the list is
                                // treated as complete. For example, "20" removes the footer and
                                // disables load-more, while "45" shows the footer and keeps
                                // load-more on.
                                if (Integer.parseInt(dataModel.getPageSize()) <= pageSize) {
                                    vlist.removeFooterView();
                                    vlist.setPullLoadEnable(false);
                                } else {
                                    vlist.showFooterView();
                                    vlist.setPullLoadEnable(true);
                                }
                                break;
                            }else {
                                // An empty first page shows the tips view and turns load-more off.
                                tipsLayout.setVisibility(View.VISIBLE);
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                                break;
                            }
                        case "2":
                            // New rows go after the existing ones. If more pages remain, the
                            // footer is left as it is.
                            list.addAll(dataModel.getList());
                            if (Integer.parseInt(dataModel.getPageSize()) <= pageSize) {
                                vlist.removeFooterView();//显示已加载全部数据
                                vlist.setPullLoadEnable(false);
                            }
                            break;
                    }
                    // The adapter receives the title each time, just before it redraws.
                    mainPoolMoreAdapter.name=title;
                    mainPoolMoreAdapter.notifyDataSetChanged();
                }else{
                    // A null list shows the tips view without changing list or notifying the
                    // adapter.
                    tipsLayout.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // The indicators stop, and a failed load-more leaves the page for the next try.
                onLoad();
                if (refreshType.equals("2")){
                    pageNum=pageNum-1;
                }
                // Only code 2 shows the server message to the user.
                if (code==2){
                    ToastUtil.toast(contex,msg);
                }
            }
        });
    }
}
