/*
 * Paged list of notices: onCreate loads page 1, pull-to-refresh resets to page 1 and replaces the
 * list, and load-more increments pageNum and appends. userNoticeList sends the token and paging
 * values. In its callback it stops the list's spinners, updates the shared list that the adapter
 * renders, and turns load-more on or off by comparing the server's page value with pageNum. The
 * refreshType string "1" or "2" chooses between replacing and appending.
 */
package hk.m4s.chain.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.listview.VListView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.NoticeAdapter;
import hk.m4s.chain.ui.model.NoticeModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public class NoticeAc extends BaseAc implements VListView.IXListViewListener {

    private Context mContext;
    VListView vList;
    /**
     * 1-based page index sent with each request; onLoadMore increments it before the call and
     * onError steps it back after a failed load-more.
     */
    int pageNum = 1;
    int pageSize = 20;
    private NoticeAdapter adapter;
    private List<NoticeModel> list = new ArrayList<>();
    private LinearLayout tipsLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_notice);
        setTitleText("消息");
        this.showGoBackBtns();
        mContext = this;
        vList = (VListView) findViewById(R.id.vList);
        tipsLayout = (LinearLayout) findViewById(R.id.tipsLayout);
        adapter = new NoticeAdapter(mContext, list);
        vList.setAdapter(adapter);
        vList.setXListViewListener(this);
        userNoticeList("1");
    }

    /**
     * refreshType is "1" to replace the list and "2" to append; any other value skips both
     * branches but still notifies the adapter.
     */
    public void userNoticeList(final String refreshType) {
        final Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        AccountSerive.userNoticeList(mContext, map, new ResponseCallback<NoticeModel>() {
            @Override
            public void onSuccess(NoticeModel model) {
                // Called first, so the spinners stop whether or not the page had items.
                onLoad();
                if (model.getList() != null && model.getList().size() > 0) {
                    switch (refreshType) {
                        case "1":
                            if (model.getList().size() > 0) {
                                tipsLayout.setVisibility(View.GONE);
                                list.clear();
                                list.addAll(model.getList());
                                // getPageNumber is taken as the last page: with pageNumber "3" and
                                // pageNum 3, 3 <= 3 hides the footer and disables load-more, while
                                // with pageNum 2 load-more stays on. A null or non-numeric value
                                // makes parseInt throw.
                                if (Integer.parseInt(model.getPageNumber()) <= pageNum) {
                                    vList.removeFooterView();
                                    vList.setPullLoadEnable(false);
                                } else {
                                    vList.showFooterView();
                                    vList.setPullLoadEnable(true);
                                }
                            } else {
                                tipsLayout.setVisibility(View.VISIBLE);
                                vList.removeFooterView();
                                vList.setPullLoadEnable(false);
                            }
                            break;
                        // Appends without clearing; load-more is only turned off here, never back
                        // on, since onRefresh re-enables it.
                        case "2":
                            list.addAll(model.getList());
                            if (Integer.parseInt(model.getPageNumber()) <= pageNum) {
                                vList.removeFooterView();
                                vList.setPullLoadEnable(false);
                            }
                            break;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A null or empty page shows tipsLayout and leaves the list and adapter
                    // untouched.
                    tipsLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Response response, int code, String message, Exception e) {
                // The list stops spinning, and a failed page is asked for again on the next load.
                onLoad();
                if (refreshType.equals("2")) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * Stamps the refresh time using the pattern yyyy-MM-dd HH:mm:ss in the China locale.
     */
    private void onLoad() {
        vList.stopRefresh();
        vList.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        vList.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA).format(date));
    }

    @Override
    public void onRefresh() {
        // Load-more is re-enabled before reloading, so a list that earlier reached its last page
        // can page again after a refresh.
        vList.setPullLoadEnable(true);
        pageNum = 1;
        userNoticeList("1");
    }

    @Override
    public void onLoadMore() {
        vList.setPullRefreshEnable(true);
        pageNum++;
        userNoticeList("2");
    }
}
