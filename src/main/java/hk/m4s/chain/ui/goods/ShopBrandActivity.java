/*
 * Shows a paged grid of goods for one brand, whose id comes from the "makingid" intent extra, and
 * opens a detail screen when an item is tapped. findBaseView binds the grid adapter to
 * flashSaleModelList, wires pull-to-refresh and load-more to findGoods, and asks for the first
 * page. findGoods sends pageNum and pageSize to GoodsSerive.queryBrand: type "1" replaces the list
 * and ends the refresh indicator, and type "2" appends to it and ends the load-more indicator.
 * pageNum is the state the listeners share: refresh resets it to 1, load-more raises it before its
 * request, and a failed load-more lowers it again.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.NetWorkUtil;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.view.InnerGridView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.UeApp;
import hk.m4s.chain.ui.adapter.GoodsAdapter;
import hk.m4s.chain.ui.model.ShopModel;
import hk.m4s.chain.ui.service.GoodsSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ShopBrandActivity extends BaseAc {

    private InnerGridView innerGridView;
    private GoodsAdapter adapter;
    SmartRefreshLayout smartRefreshLayout;
    private Context context;
    private ImageView redcommedImg;
    private String makingid;
    private String goodsId = "";
    private String goodsUrl= "";
    /**
     * Starts empty so findGoods can compare it with equals; onCreate overwrites it with the
     * "makingid" extra, and while it stays empty findGoods sends no brandId at all.
     */
    private String brandId= "";
    private int pageSize = 20;
    /**
     * The 1-based page number sent with each request, paired with the fixed pageSize of 20.
     */
    private int pageNum = 1;
    /**
     * The grid adapter is built on this same list, which is changed in place and then announced
     * with notifyDataSetChanged, so it must never be replaced by a new list.
     */
    private List<ShopModel.ListGoodsBean> flashSaleModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_shop_brand);

        showGoBackBtns();
        setTitleText("品牌名称");
        // The brand id arrives under the "makingid" key, not a "brandId" key.
        brandId = getIntent().getStringExtra("makingid");
        goodsUrl = getIntent().getStringExtra("goodsUrl");
        // context must be set before findBaseView, which passes it to the adapter and to the first
        // request.
        context = this;
        findBaseView();
    }

    public void findBaseView() {
        innerGridView = (InnerGridView) findViewById(R.id.vlist);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);

        innerGridView.setOnItemClickListener(clickItem);
        adapter = new GoodsAdapter(context, flashSaleModelList);
        innerGridView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Offline refresh ends the indicator without a request, so the list and pageNum
                // keep their current values.
                if (!NetWorkUtil.isNetworkAvaliable(UeApp.getAppContext())) {
                    ToastUtil.toast(context, "网络状态不好,请稍后重试");
                    smartRefreshLayout.finishRefresh(true);
                } else {
                    // The page resets to 1 before the request so that the first page replaces the
                    // list instead of adding to it.
                    pageNum = 1;
                    findGoods("1");
                }
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request so that findGoods asks for the next page;
                // onError lowers it again if that request fails.
                pageNum++;
                findGoods("2");
            }
        });
        // The first load uses refresh mode with pageNum still 1, so the list is filled from empty.
        findGoods("1");
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable already has bounds, so they are set
     * to its intrinsic size first; the drawable goes in the right-hand slot.
     */
    public void showImage(TextView textView, int id) {
        Drawable nav_up = getResources().getDrawable(id);
        nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, nav_up, null);
    }

    /**
     * 列表
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes flashSaleModelList, the list the grid adapter was built with.
            Intent intent = new Intent(ShopBrandActivity.this, GoodsEventActivity.class);
            intent.putExtra("goods_id", flashSaleModelList.get(position).getKeycode());
            startActivity(intent);
        }
    };

    /**
     * type "1" means a first page or refresh and any other value means load-more; the callbacks
     * below branch on it to pick which indicator to end and whether to clear the list.
     */
    public void findGoods(final String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        // The user id and token come from shared preferences, with an empty string when either is
        // unset.
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        if (!brandId.equals("")) {
            params.put("brandId", brandId);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        GoodsSerive.queryBrand(context, params, new ResponseCallback<ShopModel>() {
            @Override
            public void onSuccess(ShopModel model) {
                // Only a refresh clears the list, and it clears before adding so the new first
                // page does not follow the old items.
                if (type.equals("1"))
                    flashSaleModelList.clear();
                if (type.equals("1")) {
                    smartRefreshLayout.finishRefresh(true);
                    if (model != null) {
                        if (model.getNewSGoodslList() != null)
                            flashSaleModelList.addAll(model.getNewSGoodslList());
                        // With an empty list the load-more setting is left as it was.
                        if (flashSaleModelList.size() != 0) {
                            // Load-more is on only while the loaded count is below the parsed
                            // total. For example, 20 items with count "25" turns it on, and 20
                            // with "20" turns it off. A count that is not a number throws
                            // NumberFormatException.
                            if (flashSaleModelList.size() < Integer.parseInt(model.getCount())) {
                                smartRefreshLayout.setEnableLoadmore(true);
                            } else {
                                smartRefreshLayout.setEnableLoadmore(false);
                            }
                        }
                    }
                } else {
                    // Load-more only appends the new page after the items already shown.
                    smartRefreshLayout.finishLoadmore();
                    if (model.getNewSGoodslList() != null)
                        flashSaleModelList.addAll(model.getNewSGoodslList());
                }
                // Runs on both paths so the grid redraws from the changed list.
                adapter.notifyDataSetChanged();
            }

            // On error the list stays as it is; the indicator of the same mode ends, and a failed
            // next page is asked for again on the next pull.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                if (type.equals("1")) {
                    smartRefreshLayout.finishRefresh(true);
                } else {
                    smartRefreshLayout.finishLoadmore();
                    pageNum--;
                }
            }
        });
    }
}
