/*
 * Shows the user's collection records as a paged pull-to-refresh list, fetched by
 * AccountSerive.getScoreLog under a time filter of one week, one month, a custom date range or no
 * limit. The filter lives in four string fields (week, month, startTime, endTime); each click or
 * date pick rewrites them, and getScoreLog sends only the non-empty ones. A refreshType of "1"
 * replaces the list and "2" appends the next page. onRefresh and onLoadMore move pageNum before
 * calling getScoreLog, and the response callback decides whether more pages can be pulled.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.view.listview.VListView;
import dalrevel.view.widget.CustomDatePicker;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.HarvestRecordsAdapter;
import hk.m4s.chain.ui.model.HistoryModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

/**
 * Acts as its own VListView listener, so pull-down calls onRefresh and pull-up calls onLoadMore.
 */
public class HarvestRecordsAc extends BaseAc implements VListView.IXListViewListener {

    private Context contex;
    HarvestRecordsAdapter harvestRecordsAdapter;
    private VListView vlist;
    private LinearLayout tipsLayout;
    /**
     * Backing list shared with harvestRecordsAdapter; it is changed in place so the adapter sees
     * every update after notifyDataSetChanged.
     */
    List<HistoryModel> list = new ArrayList<HistoryModel>();

    TextView oneWeekBtn, oneMonthBtn, customBtn;
    LinearLayout customShow;
    TextView oldTime, newTime;
    private CustomDatePicker customDatePicker1, customDatePicker2;
    private ImageView timeSelectBtn, allSelectBtn;

    /**
     * One-based page index sent as pageNum; it is reset to 1 only in onRefresh, and a failed
     * load-more steps it back.
     */
    int pageNum = 1;
    int pageSize = 20;

    /**
     * Starts as "1" so the first request in onCreate uses the one-week filter, matching the
     * default selection.
     */
    private String week = "1";
    /**
     * An empty string means the parameter is left out of the request, not sent blank.
     */
    private String month = "";
    private String startTime = "";
    private String endTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_harvestrecord);
        showGoBackBtns();
        setTitleText("采集记录");
        contex = this;
        timeSelectBtn = findViewById(R.id.timeSelectBtn);
        allSelectBtn = findViewById(R.id.allSelectBtn);
        oneWeekBtn = (TextView) findViewById(R.id.oneWeekBtn);
        oneMonthBtn = (TextView) findViewById(R.id.oneMonthBtn);
        customBtn = (TextView) findViewById(R.id.customBtn);
        oldTime = (TextView) findViewById(R.id.oldTime);
        newTime = (TextView) findViewById(R.id.newTime);
        customShow = (LinearLayout) findViewById(R.id.customShow);
        vlist = (VListView) findViewById(R.id.lvMore);
        tipsLayout = (LinearLayout) findViewById(R.id.tipsLayout);
        // The adapter holds the same list instance that the callbacks fill.
        harvestRecordsAdapter = new HarvestRecordsAdapter(contex, list);
        vlist.setAdapter(harvestRecordsAdapter);
        vlist.setXListViewListener(this);

        // Must run before the first request so both date labels already hold today's date when the
        // custom range is read.
        initDatePicker();

        // Stops any pull indicators and stamps a refresh time before the first load.
        onLoad();

        getScoreLog("1");

    }

    /**
     * Each filter case sets all four filter fields at once so that no value from an earlier choice
     * leaks into the next request, then reloads page one.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timeSelect:
                timeSelectBtn.setVisibility(View.VISIBLE);
                allSelectBtn.setVisibility(View.GONE);
                week = "1";
                month = "";
                startTime = "";
                endTime = "";
                getScoreLog("1");
                break;
            case R.id.allSelect:
                timeSelectBtn.setVisibility(View.GONE);
                allSelectBtn.setVisibility(View.VISIBLE);
                week = "";
                month = "";
                startTime = "";
                endTime = "";
                getScoreLog("1");
                break;
            case R.id.oneWeekBtn:
                customBtn.setVisibility(View.VISIBLE);
                customShow.setVisibility(View.GONE);
                // The chosen option gets the checked icon and the others the unchecked one; the
                // custom button is hidden instead of being marked.
                setTextViewDrable(oneWeekBtn, R.mipmap.timechecked);
                setTextViewDrable(oneMonthBtn, R.mipmap.timecheck);
                setTextViewDrable(customBtn, R.mipmap.timecheck);
                week = "1";
                month = "";
                startTime = "";
                endTime = "";
                getScoreLog("1");
                break;
            case R.id.oneMonthBtn:
                customBtn.setVisibility(View.VISIBLE);
                customShow.setVisibility(View.GONE);
                setTextViewDrable(oneWeekBtn, R.mipmap.timecheck);
                setTextViewDrable(oneMonthBtn, R.mipmap.timechecked);
                setTextViewDrable(customBtn, R.mipmap.timecheck);
                week = "";
                month = "1";
                startTime = "";
                endTime = "";
                getScoreLog("1");
                break;
            case R.id.customBtn:
                customBtn.setVisibility(View.GONE);
                customShow.setVisibility(View.VISIBLE);
                setTextViewDrable(oneWeekBtn, R.mipmap.timecheck);
                setTextViewDrable(oneMonthBtn, R.mipmap.timecheck);
                week = "";
                month = "";
                // The custom range starts from whatever the two labels show, which is today to
                // today until a date is picked.
                startTime = oldTime.getText().toString();
                endTime = newTime.getText().toString();
                getScoreLog("1");
                break;
            case R.id.oldTime:
                // The picker is only opened here; the value copied below is the label's text
                // before the pick, and the picker's handler overwrites it once a date is chosen.
                customDatePicker1.show(oldTime.getText().toString());
                startTime = oldTime.getText().toString();
                break;
            case R.id.newTime:
                customDatePicker2.show(newTime.getText().toString());
                endTime = newTime.getText().toString();
                break;
        }
    }

    /**
     * Puts the drawable on the left of the text with 4 pixels of gap, replacing any drawables
     * already on the other sides.
     */
    public void setTextViewDrable(TextView tv, int id) {
        tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(id), null, null, null);
        tv.setCompoundDrawablePadding(4);
    }

    /**
     * Both pickers offer dates from 2010-01-01 up to the current minute. Formatting now as
     * "yyyy-MM-dd HH:mm" and splitting on the space keeps only the "yyyy-MM-dd" part for the
     * labels.
     */
    private void initDatePicker() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = simpleDateFormat.format(new Date());
        oldTime.setText(now.split(" ")[0]);
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {

                // Picking a start date switches to custom range mode by clearing the week and
                // month flags.
                week="";
                month = "";
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
                // The end is re-read from its label so a request always carries both bounds of the
                // range.
                endTime = newTime.getText().toString();
                oldTime.setText(time.split(" ")[0]);
                startTime = time.split(" ")[0];

                // Reloads only when an end date exists; with the defaults it always does, because
                // the end label is set to today.
                if (!endTime.equals("")){
                    getScoreLog("1");
                }
            }
        }, "2010-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动

        newTime.setText(now.split(" ")[0]);

        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {

                // Mirrors the start picker: the start bound is taken from its label and the
                // request runs only if it is non-empty.
                startTime = oldTime.getText().toString();
                week="";
                month = "";
                newTime.setText(time.split(" ")[0]);
                endTime = time.split(" ")[0];

                if (!startTime.equals("")){
                    getScoreLog("1");
                }
            }
        }, "2010-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker2.showSpecificTime(false); // 不显示时和分
        customDatePicker2.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Called on every response: stops both spinners and shows the current time as the
     * last refresh.
     */
    private void onLoad() {

        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        vlist.setRefreshTime(sdf.format(date));

    }

    /**
     * Pull-down restarts at page one and re-enables load-more, which an earlier short page may
     * have turned off.
     */
    @Override
    public void onRefresh() {
        vlist.setPullLoadEnable(true);
        pageNum = 1;
        getScoreLog("1");
    }

    /**
     * Advances the page before the request; onError steps it back if the request fails.
     */
    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        pageNum++;
        getScoreLog("2");
    }




    /**
     * Builds the request from the session token and the active filter, then routes the reply by
     * refreshType. With the default filter it sends week=1, pageNum and pageSize=20, but no month
     * or time range.
     */
    public void getScoreLog(final String refreshType) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        if (!week.equals("")){
            params.put("week", week);
        }
        if (!month.equals("")){
            params.put("month", month);
        }
        if (!startTime.equals("")){
            params.put("startTime", startTime);
        }
        if (!endTime.equals("")){
            params.put("endTime", endTime);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        AccountSerive.getScoreLog(contex, params, new ResponseCallback<HistoryModel>() {
            @Override
            public void onSuccess(HistoryModel info) {
                onLoad();
                if (info.getList() != null) {
                    switch (refreshType) {
                        case "1":
                            if (info.getList().size() > 0) {
                                tipsLayout.setVisibility(View.GONE);
                                list.clear();
                                list.addAll(info.getList());
                                // The pageSize in the response is compared with the local page
                                // size of 20 to decide whether another page can be pulled. A reply
                                // of "20" gives 20 <= 20, so the footer is removed and load-more
                                // is turned off, while "35" keeps the footer and load-more on. The
                                // value must be a decimal integer string, or parseInt throws.
                                if (Integer.parseInt(info.getPageSize()) <= pageSize) {
                                    // 删除PULL_LOAD_MORE
                                    vlist.removeFooterView();
                                    vlist.setPullLoadEnable(false);
                                } else {
                                    vlist.showFooterView();
                                    vlist.setPullLoadEnable(true);
                                }
                            } else {
                                tipsLayout.setVisibility(View.VISIBLE);
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                            break;
                        case "2":
                            // Appending never hides the tips layout or re-shows the footer; it can
                            // only turn load-more off.
                            list.addAll(info.getList());
                            if (Integer.parseInt(info.getPageSize()) <= pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                            break;
                    }
                    harvestRecordsAdapter.notifyDataSetChanged();
                } else {
                    tipsLayout.setVisibility(View.VISIBLE);
                }

            }
            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
                // The indicators stop, and a failed load-more leaves the page for the next try.
                // Only errorCode 2 shows its message; other errors show nothing here.
                onLoad();
                if (refreshType.equals("2")) {
                    pageNum--;
                }
                if (errorCode == 2) {
                    ToastUtil.toast(contex, msg);
                }
            }
        });
    }


    /**
     * Turns a millisecond epoch string into "yyyy-MM-dd HH:mm:ss" in the device's default time
     * zone. It returns null for null or empty input, and for anything Long.parseLong rejects,
     * since the catch swallows that exception. For "0" under UTC the result is "1970-01-01
     * 00:00:00".
     */
    public static String getShowDate(String date) {

        try {

            if(date ==null || date.equals("")){
                return null;
            }

            Calendar cal = Calendar.getInstance();

            cal.setTimeInMillis(Long.parseLong(date));

            Date everyDate = cal.getTime();

            SimpleDateFormat sdf = new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            return sdf.format(everyDate);//毫秒为单位

        }catch (Exception e){

            e.printStackTrace();

            return null;

        }

    }

}
