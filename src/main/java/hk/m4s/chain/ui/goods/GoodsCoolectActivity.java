/*
 * Shows the signed-in user's followed goods, grouped by shop, and lets the user mark them and
 * delete the marked ones. Every onResume, and a return from request 10, calls findShopingByUser,
 * which fills shopModelList and builds a new GoodsCollectAdapter over it. The select-all toggle
 * and per-item marks write a "1" or "2" flag into each goods entry. The delete button gathers
 * entries flagged "1" and sends their collect ids through GoodsSerive.deleteCollectGoods, then
 * reloads the list.
 */
package hk.m4s.chain.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.GoodsCollectAdapter;
import hk.m4s.chain.ui.model.CoolectGoodsModel;
import hk.m4s.chain.ui.model.GoodsCarModel;
import hk.m4s.chain.ui.service.GoodsSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GoodsCoolectActivity extends BaseAc {

    private ListView vlist;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Built anew on each successful load, so onClick and deleteGoods read goodsCarAdapter.list and
     * depend on at least one load having finished.
     */
    private GoodsCollectAdapter goodsCarAdapter;
    private TextView selct_buy;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_goods_colecct);
        showGoBackBtns();
        context = this;
        setTitleText("我的关注商品");
        // Looks up the views once; the loaders and click handlers later show, hide or redraw them.
        findBaseView();
    }

    private TextView selct_all;
    private LinearLayout goodsTips, bottom_layout;

    public void findBaseView() {
        vlist = (ListView) this.findViewById(R.id.vlist);
        selct_buy = (TextView) this.findViewById(R.id.selct_buy);
        selct_all = (TextView) this.findViewById(R.id.selct_all);
        goodsTips = (LinearLayout) this.findViewById(R.id.goodsTips);
        bottom_layout = (LinearLayout) this.findViewById(R.id.bottom_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from the edit screen, so deletions or edits
        // made elsewhere show without a manual refresh.
        findShopingByUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 是否为全选
     */
    private int selectAll = 1;

    /**
     * Handles the select-all and delete views; selectAll tells which way the select-all tap goes,
     * and the flag "1" is what the delete path treats as marked.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selct_all:
                // With no goods loaded, the select-all tap does nothing.
                if (shopModelList.size() > 0) {
                    if (selectAll == 1) {
                        // The new list holds the same shop objects as shopModelList, so the flags
                        // written below are visible through both lists.
                        List<CoolectGoodsModel.ListBean> dataList = new ArrayList<>();
                        selectAll = 0;
                        Drawable drawable = getResources().getDrawable(R.mipmap.couponcheck);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        selct_all.setCompoundDrawables(drawable, null, null, null);
                        for (int i = 0; i < shopModelList.size(); i++) {
                            CoolectGoodsModel.ListBean shopModel = shopModelList.get(i);
                            for (int j = 0; j < shopModel.getGoodsInfoList().size(); j++) {
                                CoolectGoodsModel.ListBean.GoodsInfoListBean goodsInfo = shopModel.getGoodsInfoList().get(j);
                                // "2" clears the mark; the icon above switches to the unchecked
                                // image to match.
                                goodsInfo.setSelect("2");
                                shopModel.getGoodsInfoList().set(j, goodsInfo);
                            }
                            dataList.add(shopModel);
                        }
                        // Swapping in the list and notifying redraws every row with its new flag.
                        goodsCarAdapter.list = dataList;
                        goodsCarAdapter.notifyDataSetChanged();
                    } else {
                        List<CoolectGoodsModel.ListBean> dataList = new ArrayList<>();
                        selectAll = 1;
                        Drawable drawable = getResources().getDrawable(R.mipmap.couponcheckd);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        selct_all.setCompoundDrawables(drawable, null, null, null);
                        for (int i = 0; i < shopModelList.size(); i++) {
                            CoolectGoodsModel.ListBean shopModel = shopModelList.get(i);
                            for (int j = 0; j < shopModel.getGoodsInfoList().size(); j++) {
                                CoolectGoodsModel.ListBean.GoodsInfoListBean goodsInfo = shopModel.getGoodsInfoList().get(j);
                                // "1" marks the entry, which is the value the delete path
                                // collects.
                                goodsInfo.setSelect("1");
                                shopModel.getGoodsInfoList().set(j, goodsInfo);
                            }
                            dataList.add(shopModel);
                        }
                        goodsCarAdapter.list = dataList;
                        goodsCarAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.selct_buy:
                // Counts only the entries flagged "1"; the list is used just to decide whether to
                // delete.
                List<CoolectGoodsModel.ListBean.GoodsInfoListBean> goodsBuyList = new ArrayList<>();
                for (CoolectGoodsModel.ListBean shopModel : goodsCarAdapter.list) {
                    for (int i = 0; i < shopModel.getGoodsInfoList().size(); i++) {
                        CoolectGoodsModel.ListBean.GoodsInfoListBean goodsInfo = shopModel.getGoodsInfoList().get(i);
                        if (goodsInfo.getSelect().equals("1")) {
                            goodsBuyList.add(goodsInfo);
                        }
                    }
                }
                if (goodsBuyList.size() > 0) {
                    // At least one entry is flagged here, which deleteGoods needs before it trims
                    // the trailing comma.
                    deleteGoods();
                } else {
                    ToastUtils.show("请选择删除的商品");
                }
                break;
        }
    }

    private int checkNum;

    /**
     * 全选
     */
    public void checkAll(int dataNum, int position) {
        // Only the select-all icon and the selectAll flag change; the goods' own flags are left as
        // they are.
        if (checkNum == dataNum) {
            selectAll = 1;
            Drawable drawable = getResources().getDrawable(R.mipmap.couponcheckd);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            selct_all.setCompoundDrawables(drawable, null, null, null);
        } else {
            selectAll = 0;
            Drawable drawable = getResources().getDrawable(R.mipmap.couponcheck);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            selct_all.setCompoundDrawables(drawable, null, null, null);
        }
        CoolectGoodsModel.ListBean shopModelp = goodsCarAdapter.list.get(position);
    }

    // 获取某个小数点
    public static Double roundDouble(double val, int precision) {
        Double ret = null;
        try {
            // Rounds half up at the given number of decimals: roundDouble(1.25, 1) gives
            // floor(12.5 + 0.5) / 10 = 1.3, and roundDouble(-1.25, 1) gives floor(-12.5 + 0.5) /
            // 10 = -1.2.
            double factor = Math.pow(10, precision);
            ret = Math.floor(val * factor + 0.5) / factor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 删除商品
     */
    public void deleteGoods() {
        // Collect ids of the marked entries are joined with commas, for example ids 7 and 9 become
        // "7,9," before the last character is removed.
        StringBuffer goodShopIds = new StringBuffer();
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        // The user key and token come from shared preferences and default to an empty string when
        // not stored.
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        if (shopModelList.size() > 0) {
            List<CoolectGoodsModel.ListBean> goodsBuyList = new ArrayList<>();
            for (CoolectGoodsModel.ListBean shopModel : goodsCarAdapter.list) {
                for (int i = 0; i < shopModel.getGoodsInfoList().size(); i++) {
                    CoolectGoodsModel.ListBean.GoodsInfoListBean goodsInfoListBean = shopModel.getGoodsInfoList().get(i);
                    if (goodsInfoListBean.getSelect().equals("1")) {
                        goodShopIds.append(goodsInfoListBean.getCollectId() + ",");
                    }
                }
            }
        }
        // Dropping the last character turns "7,9," into "7,9"; with nothing marked the buffer is
        // empty and deleteCharAt(-1) throws, so callers must check for a marked entry first. The
        // value stored is the StringBuffer itself.
        map.put("collectId", goodShopIds.deleteCharAt(goodShopIds.length() - 1));
        GoodsSerive.deleteCollectGoods(context, map, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel model) {
                ToastUtils.show("删除成功");
                // A fresh load replaces the list and adapter, so the deleted rows disappear and
                // the marks reset.
                findShopingByUser();
            }

            // On failure nothing is shown and the list keeps its current rows and marks.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    //修改商品
    public void updateGoods(GoodsCarModel.ListBean goodsBuyoItem) {
        // Opens the goods spec screen with the cart entry's data as extras; the count is sent as a
        // string and "gocar" is set to "3".
        Intent intent = new Intent(this, SlectGoodsSignActivity.class);
        intent.putExtra("gocar", "3");
        intent.putExtra("goods_id", goodsBuyoItem.getGoods_id());
        intent.putExtra("goodsCount", goodsBuyoItem.getGoods_number() + "");
        intent.putExtra("goodsUrl", goodsBuyoItem.getImages());
        intent.putExtra("goodsName", goodsBuyoItem.getGoods_name());
        intent.putExtra("shopId", goodsBuyoItem.getId());
        intent.putExtra("goodsPrice", goodsBuyoItem.getPrice());
        intent.putExtra("detailsId", goodsBuyoItem.getShoping_details_id());
        intent.putExtra("goodsSize", goodsBuyoItem.getSpec_json());
        // Request code 10 is the one onActivityResult checks before reloading.
        startActivityForResult(intent, 10);
    }

    /**
     * 修改商品页返回后刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return leaves here without reloading; any other result for request 10
        // triggers findShopingByUser, and onResume also reloads on return either way.
        if (resultCode == Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10:
                findShopingByUser();
                break;
        }
    }

    /**
     * Shared by the click handlers and the adapter; it is cleared and refilled in place on each
     * load.
     */
    public List<CoolectGoodsModel.ListBean> shopModelList = new ArrayList<>();

    public void findShopingByUser() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        // Sends the same device type, user key and token as the delete request.
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        GoodsSerive.selectCollectGoodsList(context, map, new ResponseCallback<CoolectGoodsModel>() {
            @Override
            public void onSuccess(CoolectGoodsModel model) {
                // Cleared before the null checks, so an empty or missing response leaves an empty
                // list behind.
                shopModelList.clear();
                // The goods arrive unselected, so the next select-all tap selects them all.
                selectAll = 0;
                // A null model, a null list and an empty list all show the empty-state tips and
                // hide the bottom bar; only a non-empty list shows the bar and copies the shops
                // in.
                if (model != null) {
                    if (model.getList() != null) {
                        if (model.getList().size() > 0) {
                            bottom_layout.setVisibility(View.VISIBLE);
                            goodsTips.setVisibility(View.GONE);
                            shopModelList.addAll(model.getList());
                        } else {
                            goodsTips.setVisibility(View.VISIBLE);
                            bottom_layout.setVisibility(View.GONE);
                        }
                    } else {
                        goodsTips.setVisibility(View.VISIBLE);
                        bottom_layout.setVisibility(View.GONE);
                    }
                } else {
                    bottom_layout.setVisibility(View.GONE);
                    goodsTips.setVisibility(View.VISIBLE);
                }
                // A new adapter is set even when the list is empty, so the ListView always
                // reflects the latest response.
                goodsCarAdapter = new GoodsCollectAdapter(GoodsCoolectActivity.this, shopModelList);
                vlist.setAdapter(goodsCarAdapter);

            }

            // Errors are ignored, leaving the previous adapter, list and visibility in place.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }
}
