/*
 * Drives a goods search screen: the launching intent's "type" extra decides whether it opens on
 * hot words and search history or goes straight to a result list, optionally pre-filtered by
 * category and brand. Every search path ends in findGoods, which builds its request from the
 * shared filter fields (keyWord, typeId, brandId, calssId, price bounds, sort type, pageNum). Mode
 * "1" replaces the result list and mode "2" appends the next page, so a mode "1" request should go
 * out with pageNum at 1. Search history is kept through CacheManager, newest first and capped at
 * ten. The filter screen returns its category, brand and price bounds through onActivityResult.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dalrevel.base.BaseAc;
import dalrevel.cache.CacheManager;
import dalrevel.utils.AppManager;
import dalrevel.utils.Constant;
import dalrevel.utils.NetWorkUtil;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.view.DefaultItemDecoration;
import dalrevel.view.RefreshLayout;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.UeApp;
import hk.m4s.chain.ui.adapter.SearchGoodsAdapter;
import hk.m4s.chain.ui.adapter.SearchGoodsListAdapter;
import hk.m4s.chain.ui.adapter.SearchHistoryAdapter;
import hk.m4s.chain.ui.adapter.base.BaseListAdapter;
import hk.m4s.chain.ui.model.QueryHotWordsModel;
import hk.m4s.chain.ui.model.SearchDetail;
import hk.m4s.chain.ui.service.GoodsSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.gujun.android.taggroup.TagGroup;

import okhttp3.Response;

/**
 *  搜索页面
 */

public class SearchActivity extends BaseAc {
    private Context mContext;
    RefreshLayout mRlRefresh;
    RecyclerView mRvSearch;
    TagGroup mTagGroup;
    private ListView lvSearchHistory;// 历史搜索记录
    SmartRefreshLayout smartRefreshLayout;
    private EditText search_et_input; // 输入搜索内容
    private LinearLayout searchReulstLy; // 查询结果页面
    private ImageView search_iv_delete;
    private TextView all; // 综合
    private TextView price; // 价格排序
    private TextView sales_volume;// 销量
    private TextView evaluate;
    private TextView screen; // 筛选
    private SearchGoodsAdapter searchGoodsAdapter;
    private SearchHistoryAdapter mHisAdapter;// 历史搜索列表
    private LinearLayout searchLy;// 热门搜索
    protected int start = 0;
    protected int limit = 20;
    private List<String> mHisList = new ArrayList<>();
    private String key = "";
    private LinearLayout tvClear;// 清空数据
    private LinearLayout show_img;
    /**
     * Category preset from the launching intent; it can become null when that extra is absent,
     * which findGoods tolerates.
     */
    private String typeId = "";
    /**
     * Sort code sent as "type": "0" after tapping all, "1" or "2" from the price toggle, and "3"
     * or "4" from the sales toggle.
     */
    private String type = "0";
    private String brandId = "";
    /**
     * Category chosen on the filter screen, kept apart from typeId so the two can be cleared
     * independently by their chips.
     */
    private String calssId = "";
    private int pageSize = 20;
    /**
     * One-based page index: incremented before a load-more request and decremented again if that
     * request fails.
     */
    private int pageNum = 1;
    /**
     * Alternates between 1 and 2 on each price tap, picking the sort direction for the next tap.
     */
    private int priceState = 1;
    /**
     * Alternates between 3 and 4 on each sales tap, in the same way as priceState.
     */
    private int salesState = 3;
    private int envalueState = 5;
    /**
     * Kept equal to the input box by the text watcher; tag and history taps also set it directly.
     */
    private String keyWord = "";
    private String minp = "";
    private String maxp = "";
    /**
     * Results accumulated across pages. Item taps index into it, so it must stay in the same order
     * as the adapter's items.
     */
    List<SearchDetail.ListBean> searchDetailList = new ArrayList<>();

    private SearchGoodsListAdapter searchGoodsListAdapter;
    private LinearLayout tipsLayout;
    private TextView priceBtn;
    private TextView brandBtn;
    private TextView typeBtn;
    private String brandName = "";
    private String typeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_search);
        hiddenHeader();
        mContext = SearchActivity.this;
        // Binding views here also runs initDatas, which can start network requests that touch
        // these views.
        findBaseView();
        // Registers with the app-wide activity stack.
        AppManager.getAppManager().addActivity(this);

    }

    // 加载页面
    public void findBaseView() {
        mTagGroup = findViewById(R.id.search_tg_hot);
        mRvSearch = findViewById(R.id.refresh_rv_content);
        tvClear = findViewById(R.id.tvClear);
        show_img = findViewById(R.id.show_img);
        smartRefreshLayout = findViewById(R.id.smartLayout);
        searchLy = findViewById(R.id.searchLy);
        searchReulstLy = findViewById(R.id.searchReulstLy);
        priceBtn = findViewById(R.id.priceBtn);
        brandBtn = findViewById(R.id.brandBtn);
        typeBtn = findViewById(R.id.typeBtn);
        lvSearchHistory = findViewById(R.id.lvSearchHistory);
        search_et_input = findViewById(R.id.search_et_input);
        search_iv_delete = findViewById(R.id.search_iv_delete);
        all = findViewById(R.id.all);
        price = findViewById(R.id.price);
        sales_volume = findViewById(R.id.sales_volume);
        screen = findViewById(R.id.screen);
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                search_et_input.setText(tag);
                keyWord = tag;
                // A tag tap searches at once with "1", from page 1, which replaces the list rather
                // than appending to it.
                pageNum = 1;
                findGoods("1");
            }
        });
        search_et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit overwrites keyWord, so the next search always uses the current text;
                // clearing the box hides the delete icon.
                keyWord = s.toString();
                if (!TextUtils.isEmpty(keyWord)) {
                    search_iv_delete.setVisibility(View.VISIBLE);
                } else {
                    search_iv_delete.setVisibility(View.GONE);
                }
            }
        });


        // Called last because initDatas reads views bound above.
        initDatas();
    }

    // 初始化数据
    public void initDatas() {
        // With no "type" extra the layout's own visibility stays as it is and no search is sent on
        // start.
        if (getIntent().getStringExtra("type") != null) {
            if (getIntent().getStringExtra("type").equals("1")) {
                // Type "1" opens on hot words and history without fetching any goods.
                visible(mTagGroup, searchLy);
                gone(mRlRefresh, searchReulstLy);
            } else {
                visible(mRlRefresh, searchReulstLy);
                gone(mTagGroup, searchLy);
                // Type "2" also adopts category and brand from the intent before searching; any
                // other value searches with no preset filters.
                if (getIntent().getStringExtra("type").equals("2")) {

                    typeId = getIntent().getStringExtra("typeId");
                    brandId = getIntent().getStringExtra("brandId");
                    brandName = getIntent().getStringExtra("brandName");
                    if (brandName != null && !brandName.equals("")) {
                        brandBtn.setText(brandName);
                        brandBtn.setVisibility(View.VISIBLE);
                    }

                }
                findGoods("1");
            }
        }

        //------------------------ 搜素历史 -------------------------------------
        mHisAdapter = new SearchHistoryAdapter(SearchActivity.this, mHisList);
        lvSearchHistory.setAdapter(mHisAdapter);
        // 历史搜索点击
        lvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap only fills the box and moves the term to the top of the stored history;
                // no goods request is sent here.
                String key = mHisList.get(position);
                search(key);
            }
        });

        //------------------------ 搜索结果 -------------------------------------
        searchGoodsAdapter = new SearchGoodsAdapter();
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        mRvSearch.addItemDecoration(new DefaultItemDecoration(this));

        //------------------------ 热词 -------------------------------------
        querySoLogs();
        initSearchHistory();
        // 搜索商品的结果点击
        searchGoodsAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position matches searchDetailList because the adapter is always refreshed
                // from that same list.
                SearchDetail.ListBean listBean = searchDetailList.get(position);
                Intent intent = new Intent(SearchActivity.this, GoodsEventActivity.class);
                intent.putExtra("goods_id", listBean.getGoods_id());
                startActivity(intent);
            }
        });

        // 下拉刷新，上拉加载更多
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull
                                          com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // When offline, the spinner is stopped and the current results are kept.
                if (!NetWorkUtil.isNetworkAvaliable(UeApp.getAppContext())) {
                    ToastUtil.toast(mContext, "网络状态不好,请稍后重试");
                    smartRefreshLayout.finishRefresh(true);
                } else {
                    pageNum = 1;
                    findGoods("1");
                }
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // The page is advanced before the request; findGoods steps it back if the request
                // fails.
                pageNum++;
                findGoods("2");
            }
        });
    }

    private void search(String key) {
        // Empty or null terms are ignored, so they never enter the history.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        search_et_input.setText(key);
        this.keyWord = key;
        // 保存搜素记录
        saveSearchHistory(key);
    }

    /**
     * 保存搜索记录
     *
     * @param str
     */
    private void saveSearchHistory(String str) {
        // Each call reads the stored history, edits it and writes the whole list back.
        List<String> search_history = CacheManager.getInstance().getSearchHistory();
        if (search_history == null) {
            search_history = new ArrayList<String>();
            search_history.add(str);
        } else {
            // 如果包含，则删除
            Iterator<String> iterator = search_history.iterator();
            // Removes every earlier copy so each term appears once; with [a, b, c], saving b gives
            // [b, a, c].
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (TextUtils.equals(str, next)) {
                    iterator.remove();
                }
            }
            search_history.add(0, str);
        }

        int count = search_history.size();
        // Entries are trimmed from the end so the remaining indexes stay stable; with 12 entries,
        // indexes 11 and then 10 are removed, leaving ten.
        if (count > 10) {
            for (int i = count - 1; i >= 10; i--) {
                search_history.remove(i);
            }
        }

        CacheManager.getInstance().saveSearchHistory(search_history);
    }

    /**
     * 初始化搜索记录
     */
    private void initSearchHistory() {
        List<String> searchHistory = CacheManager.getInstance().getSearchHistory();
        // Clearing first keeps repeated calls from duplicating entries.
        mHisAdapter.clear();
        if (searchHistory != null && searchHistory.size() > 0) {
            // The clear button is shown only when at least one entry is stored.
            tvClear.setVisibility(View.VISIBLE);
            mHisAdapter.addAll(searchHistory);
        } else {
            tvClear.setVisibility(View.GONE);
        }
        mHisAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches taps by view id; each filter or sort change resets pageNum and refetches from the
     * first page.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_iv_back:
                finish();
                break;
            case R.id.search_iv_delete:
                // Emptying the box also empties keyWord through the text watcher, then the
                // hot-word view returns and the results are cleared.
                search_et_input.setText("");

                visible(mTagGroup, searchLy);
                gone(searchReulstLy);
                searchGoodsAdapter.clear();
                break;
            case R.id.all:
                all.setTextColor(Color.parseColor("#ff3b30"));
                price.setTextColor(Color.parseColor("#777777"));
                sales_volume.setTextColor(Color.parseColor("#777777"));
                screen.setTextColor(Color.parseColor("#777777"));
                // Resets sorting and also drops the category preset taken from the intent.
                type = "0";
                typeId = "";
                pageNum = 1;
                findGoods("1");
                break;
            case R.id.price:
                all.setTextColor(Color.parseColor("#777777"));
                price.setTextColor(Color.parseColor("#ff3b30"));
                sales_volume.setTextColor(Color.parseColor("#777777"));
                screen.setTextColor(Color.parseColor("#777777"));
                pageNum = 1;
                // The first tap sends "1" with a downward arrow and the next sends "2" with an
                // upward arrow; the arrows on the other two tabs are reset to upward.
                if (priceState == 1) {
                    priceState = 2;
                    type = "1";
                    showImage(price, R.mipmap.sort_down);
                    showImage(sales_volume, R.mipmap.sort_upper);
                    showImage(all, R.mipmap.sort_upper);
                } else {
                    priceState = 1;
                    type = "2";
                    showImage(price, R.mipmap.sort_upper);
                    showImage(sales_volume, R.mipmap.sort_upper);
                    showImage(all, R.mipmap.sort_upper);
                }

                findGoods("1");
                break;
            case R.id.sales_volume:
                all.setTextColor(Color.parseColor("#777777"));
                price.setTextColor(Color.parseColor("#777777"));
                sales_volume.setTextColor(Color.parseColor("#ff3b30"));
                screen.setTextColor(Color.parseColor("#777777"));
                pageNum = 1;
                // Same toggle as price: "3" with a downward arrow, then "4" with an upward arrow.
                if (salesState == 3) {
                    salesState = 4;
                    type = "3";
                    showImage(sales_volume, R.mipmap.sort_down);
                    showImage(price, R.mipmap.sort_upper);
                    showImage(all, R.mipmap.sort_upper);
                } else {
                    salesState = 3;
                    type = "4";
                    showImage(sales_volume, R.mipmap.sort_upper);
                    showImage(price, R.mipmap.sort_upper);
                    showImage(all, R.mipmap.sort_upper);
                }
                findGoods("1");
                break;
            case R.id.screen:
                all.setTextColor(Color.parseColor("#777777"));
                price.setTextColor(Color.parseColor("#777777"));
                sales_volume.setTextColor(Color.parseColor("#777777"));
                screen.setTextColor(Color.parseColor("#ff3b30"));
                showImage(all, R.mipmap.sort_upper);
                showImage(sales_volume, R.mipmap.sort_upper);
                showImage(price, R.mipmap.sort_upper);
                // The chosen filters come back through onActivityResult, which sends a new search.
                startActivityForResult(new Intent(this, ScreenActivity.class), 10086);
                break;

            case R.id.search_iv_search:
                // Only a non-empty keyword is saved, but the search runs either way, using
                // whatever filters are set.
                if (!TextUtils.isEmpty(keyWord)) {
                    saveSearchHistory(keyWord);
                }
                gone(mTagGroup, searchLy);
                searchReulstLy.setVisibility(View.VISIBLE);
                pageNum = 1;
                findGoods("1");
                break;
            case R.id.tvClear:
                // Storing null empties the history, and initSearchHistory then hides the clear
                // button.
                CacheManager.getInstance().saveSearchHistory(null);
                initSearchHistory();
                break;
            case R.id.typeBtn:
                // Tapping the category chip removes that filter and hides the chip.
                calssId = "";
                typeBtn.setVisibility(View.GONE);
                pageNum = 1;
                findGoods("1");
                break;
            case R.id.priceBtn:
                // Both price bounds are dropped together with their chip.
                minp = "";
                maxp = "";
                priceBtn.setVisibility(View.GONE);
                pageNum = 1;
                findGoods("1");

                break;
            case R.id.brandBtn:
                brandId = "";
                // On a type "2" launch the brand chip arrived with the category preset, so both
                // are dropped together.
                if (getIntent().getStringExtra("type") != null) {
                    if (getIntent().getStringExtra("type").equals("2")) {
                        typeId = "";
                    }
                }
                brandBtn.setVisibility(View.GONE);
                pageNum = 1;
                findGoods("1");
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showImage(TextView textView, int picId) {
        // The drawable is sized before being placed to the right of the text, where it serves as
        // the sort arrow.
        Drawable img = getResources().getDrawable(picId);
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight()); //必须设置为图片的固有长宽
        textView.setCompoundDrawables(null, null, img, null);
    }

    // 查询热词方法
    public void querySoLogs() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        // userId and token are read from shared preferences and default to an empty string when
        // missing.
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        GoodsSerive.querySoLogs(mContext, params, new ResponseCallback<QueryHotWordsModel>() {
            @Override
            public void onSuccess(QueryHotWordsModel response) {
                if (response != null) {
                    List<String> hotWords = new ArrayList<>();
                    for (QueryHotWordsModel data : response.getList()) {
                        hotWords.add(data.getSoKey());
                    }
                    // Replaces all tags with the hot words, in response order.
                    mTagGroup.setTags(hotWords);
                }
            }

            // Errors are ignored, so the tag group keeps whatever tags it had.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });

    }

    // 查询商品
    public void findGoods(final String flesh) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        // Optional filters are sent only when non-empty. The id fields are also null-checked
        // because intent and result extras may be missing.
        if (typeId != null && !typeId.equals("")) {
            params.put("typeId", typeId);
        }
        if (!keyWord.equals("")) {

            params.put("keyWord", keyWord);
        }
        if (brandId != null && !brandId.equals("")) {
            params.put("brandId", brandId);
        }
        if (!maxp.equals("")) {
            params.put("maxp", maxp);
        }
        if (!minp.equals("")) {
            params.put("minp", minp);
        }

        if (calssId != null && !calssId.equals("")) {
            params.put("calssId", calssId);
        }
        // The sort type and paging values are sent on every request.
        params.put("type", type);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        GoodsSerive.findGoods(mContext, params, new ResponseCallback<SearchDetail>() {
            @Override
            public void onSuccess(SearchDetail response) {
                if (flesh.equals("1")) {
                    // The list is cleared before the new items are added, so a fresh load never
                    // mixes in old pages.
                    searchDetailList.clear();
                    smartRefreshLayout.finishRefresh(true);
                    if (response != null) {

                        if (response.getList() != null) {

                            searchDetailList.addAll(response.getList());
                        }
                        searchGoodsAdapter.refreshItems(searchDetailList);
                        if (searchDetailList.size() == 0) {
                            show_img.setVisibility(View.VISIBLE);
                        } else {
                            show_img.setVisibility(View.GONE);
                            // Checked only on a fresh load: 20 items held with a count of 45
                            // enables load more, while 15 of 15 disables it.
                            if (searchDetailList.size() >= response.getCount()) {
                                smartRefreshLayout.setEnableLoadmore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadmore(true);
                            }
                        }
                        // The adapter is attached once, on the first fresh load that returns a
                        // response.
                        if (!(mRvSearch.getAdapter() instanceof SearchGoodsAdapter)) {

                            mRvSearch.setAdapter(searchGoodsAdapter);
                        }
                    }
                } else {
                    // The appended page is added to the same list the adapter shows, and the
                    // adapter is refreshed from it.
                    smartRefreshLayout.finishLoadmore();
                    if (response.getList() != null) {

                        searchDetailList.addAll(response.getList());
                        searchGoodsAdapter.refreshItems(searchDetailList);
                    }
                    searchGoodsAdapter.notifyDataSetChanged();
                }

                // Any successful response switches the screen from hot words to results.
                gone(mTagGroup, searchLy);
                searchReulstLy.setVisibility(View.VISIBLE);


            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // The indicator for the same mode that sent the request is ended, so it does not
                // keep spinning; a failed next page is asked for again on the next pull.
                if (flesh.equals("1")) {
                    smartRefreshLayout.finishRefresh(true);
                } else {
                    smartRefreshLayout.finishLoadmore();
                    pageNum--;
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing changes if the filter screen returns no data.
        if (data != null) {
            // A missing id extra keeps the previous filter, while brandName and typeName are
            // always overwritten.
            if (data.getStringExtra("typeId") != null) {
                calssId = data.getStringExtra("typeId");
            }
            if (data.getStringExtra("brandId") != null) {
                brandId = data.getStringExtra("brandId");
            }

            if (data.getStringExtra("minp") != null) {
                minp = data.getStringExtra("minp");
            }
            if (data.getStringExtra("maxp") != null) {
                maxp = data.getStringExtra("maxp");
            }
            brandName = data.getStringExtra("brandName");
            typeName = data.getStringExtra("typeName");
            if (brandName != null && !brandName.equals("")) {
                brandBtn.setText(brandName);
                brandBtn.setVisibility(View.VISIBLE);
            }
            if (typeName != null && !typeName.equals("")) {
                typeBtn.setText(typeName);
                typeBtn.setVisibility(View.VISIBLE);
            }
            // The chip shows "min-max" when both bounds are set; with only a max of "100" it reads
            // "0 -100".
            if (!minp.equals("") && !maxp.equals("")) {
                priceBtn.setVisibility(View.VISIBLE);
                priceBtn.setText(minp + "-" + maxp);
            } else if (minp.equals("") && !maxp.equals("")) {
                priceBtn.setVisibility(View.VISIBLE);
                priceBtn.setText("0 -" + maxp);
            } else if (!minp.equals("") && maxp.equals("")) {
                priceBtn.setVisibility(View.VISIBLE);
                priceBtn.setText("0 -" + minp);
            } else {
                priceBtn.setVisibility(View.GONE);
            }
            // Refetches from the first page with the new filters.
            pageNum = 1;
            findGoods("1");
        }
    }
}
