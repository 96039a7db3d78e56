/*
 * Shows the user's shopping cart, reloads it from the server on each resume, and keeps the AVC
 * total, select-all icon and checkout count in step with each row's check state. findShopingByUser
 * splits the response into live rows (shopModelList, shown by GoodsCarAdapter) and rows flagged
 * deleted or out of stock (clearShopModelList, shown by ClrarGoodsCarAdapter). A row counts as
 * checked only when its select field is "1"; the select-all branch of onClick, checkAll and update
 * each rescan the adapter's list to recompute the total and count. Checkout groups checked rows by
 * shop into OrderSureModel objects for OrderSureActivity, while deleteGoods and updateGoods change
 * one row through the server or a spec-picker screen.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.view.InnerListView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.ClrarGoodsCarAdapter;
import hk.m4s.chain.ui.adapter.GoodsCarAdapter;
import hk.m4s.chain.ui.event.GoodsEventMessage;
import hk.m4s.chain.ui.model.GoodsCarModel;
import hk.m4s.chain.ui.model.OrderSureModel;
import hk.m4s.chain.ui.service.GoodsSerive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GoodsCarActivity extends BaseAc {

    private InnerListView vlist, vlist1;
    private TextView selct_buy, selct_all, selct_price, clearNum;
    private GoodsCarAdapter goodsCarAdapter;
    private Context context;
    private int pageNum = 1;
    private int pageSize = 10;
    private LinearLayout goodsTips, bottom_layout, clearDeleteLayout;
    /**
     * Select-all state: 1 means the checked icon is shown and the next tap unchecks every row; 0
     * means the next tap checks every row.
     */
    private int selectAll = 1;
    /**
     * Number of live rows at the last load; checkAll compares the caller's selected count with it
     * to decide whether select-all is on.
     */
    private int checkNum;
    /**
     * Live cart rows; filled in place by findShopingByUser and shrunk in place by deleteGoods.
     */
    public List<GoodsCarModel.ListBean> shopModelList = new ArrayList<GoodsCarModel.ListBean>();
    /**
     * Rows flagged if_delete "1" or with store at or below zero; shown apart and kept out of
     * totals and checkout.
     */
    private List<GoodsCarModel.ListBean> clearShopModelList = new ArrayList<GoodsCarModel.ListBean>();

    private ClrarGoodsCarAdapter clrarGoodsCarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_goods_car);
        showGoBackBtns();
        context = this;
        setTitleText("购物车");
        findBaseView();
        // Registers this screen with the shared AppManager instance.
        AppManager.getAppManager().addActivity(this);
    }

    public void findBaseView() {
        vlist = (InnerListView) findViewById(R.id.vlist);
        vlist1 = (InnerListView) findViewById(R.id.vlist1);
        selct_buy = (TextView) findViewById(R.id.selct_buy);
        selct_all = (TextView) findViewById(R.id.selct_all);
        selct_price = (TextView) findViewById(R.id.selct_price);
        clearNum = (TextView) findViewById(R.id.clearNum);
        goodsTips = (LinearLayout) findViewById(R.id.goodsTips);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        clearDeleteLayout = (LinearLayout) findViewById(R.id.clearDeleteLayout);
        // Both adapters are built once over the field lists; loads and deletes change those lists
        // in place and then call notifyDataSetChanged instead of building new adapters.
        goodsCarAdapter = new GoodsCarAdapter(this, shopModelList);
        vlist.setAdapter(goodsCarAdapter);
        clrarGoodsCarAdapter = new ClrarGoodsCarAdapter(this, clearShopModelList);
        vlist1.setAdapter(clrarGoodsCarAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so changes made on other screens show up
        // here.
        findShopingByUser();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selct_buy:  //结算
                //订单确认
                if (shopModelList.size() > 0) {
                    List<GoodsCarModel.ListBean> listshop = new ArrayList<GoodsCarModel.ListBean>();
                    List<OrderSureModel> orderSureModelList = new ArrayList<OrderSureModel>();

                    // Distinct shop ids of the checked rows, one OrderSureModel per shop. Example:
                    // checked rows A (shop 7), B (shop 9), C (shop 7) give two models, shop 7 with
                    // A and C, shop 9 with B. Iterating a HashSet, shops may reach the confirm
                    // screen in any order.
                    Set<String> shopIds = new HashSet<String>();
                    for (GoodsCarModel.ListBean listBean : goodsCarAdapter.list) {
                        if (listBean.getSelect().equals("1")) {
                            shopIds.add(listBean.getShop_id());
                            listshop.add(listBean);
                        }
                    }
                    // Breaking here leaves the switch without opening the confirm screen.
                    if (listshop.size() == 0) {
                        ToastUtil.toast(context, "请选择结算的商品");
                        break;
                    }

                    for (String shopId : shopIds) {
                        OrderSureModel orderSureModel = new OrderSureModel();
                        orderSureModel.setShopId(shopId);
                        List<OrderSureModel.GoodsListBean> goodsList = new ArrayList<OrderSureModel.GoodsListBean>();
                        // Each shop rescans all checked rows; the shop name comes from the last
                        // matching row, and the same goodsList object is set again on every pass,
                        // so the model ends with all that shop's rows.
                        for (int i = 0; i < listshop.size(); i++) {

                            OrderSureModel.GoodsListBean goodsListBean = new OrderSureModel.GoodsListBean();

                            GoodsCarModel.ListBean listBean = listshop.get(i);

                            if (shopId.equals(listBean.getShop_id())) {
                                orderSureModel.setShopName(listBean.getShopsName());

                                goodsListBean.setGoods_id(listBean.getGoods_id());
                                goodsListBean.setGoods_number(listBean.getGoods_number());
                                goodsListBean.setPrice(listBean.getPrice());
                                goodsListBean.setAvcIntegral(listBean.getAvcIntegral());
                                goodsListBean.setImages(listBean.getImages());
                                goodsListBean.setProty(listBean.getSpec_json());
                                goodsListBean.setGoods_name(listBean.getGoods_name());
                                goodsListBean.setShop_id(listBean.getShop_id());
                                goodsListBean.setId(listBean.getId());
                                goodsListBean.setShoping_details_id(listBean.getShoping_details_id());
                                goodsList.add(goodsListBean);
                            }
                            orderSureModel.setGoodsList(goodsList);
                        }

                        orderSureModelList.add(orderSureModel);
                    }


                    Intent intent = new Intent(this, OrderSureActivity.class);
                    intent.putExtra("type", "1");
                    // The ArrayList is cast to Serializable for the extra, so each OrderSureModel
                    // and its goods entries must also be serializable when the intent is written
                    // out.
                    intent.putExtra("shopList", (Serializable) orderSureModelList);
                    startActivity(intent);

                }

                break;
            case R.id.selct_all:   //全选
                if (shopModelList.size() > 0) {
                    // With selectAll 1 every row is unchecked and the total reset; with 0 every
                    // row is checked and the total recomputed.
                    if (selectAll == 1) {
                        List<GoodsCarModel.ListBean> list = new ArrayList<GoodsCarModel.ListBean>();
                        selectAll = 0;
                        Drawable top = getResources().getDrawable(R.mipmap.couponcheck);
                        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                        selct_all.setCompoundDrawables(top, null, null, null); //设置左图标
                        selct_price.setText("¥0.0");
                        for (int i = 0; i < shopModelList.size(); i++) {
                            GoodsCarModel.ListBean goodsCarModel = shopModelList.get(i);
                            // "2" marks a row unchecked; every check test compares with "1", so
                            // any other value counts as unchecked.
                            goodsCarModel.setSelect("2");
                            list.add(goodsCarModel);
                        }
                        // The adapter keeps the field list itself, so later loads and deletes,
                        // which change that list in place, still show.
                        goodsCarAdapter.list = shopModelList;
                        goodsCarAdapter.notifyDataSetChanged();
                    } else {
                        List<GoodsCarModel.ListBean> list = new ArrayList<GoodsCarModel.ListBean>();
                        selectAll = 1;
                        Drawable top = getResources().getDrawable(R.mipmap.couponcheckd);
                        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                        selct_all.setCompoundDrawables(top, null, null, null); //设置左图标
                        for (int i = 0; i < shopModelList.size(); i++) {
                            GoodsCarModel.ListBean goodsCarModel = shopModelList.get(i);
                            goodsCarModel.setSelect("1");
                            list.add(goodsCarModel);
                        }
                        goodsCarAdapter.list = shopModelList;
                        goodsCarAdapter.notifyDataSetChanged();
                        Double price = 0.0;
                        if (goodsCarAdapter != null && goodsCarAdapter.list != null) {
                            for (GoodsCarModel.ListBean goodsCar : goodsCarAdapter.list) {
                                if (goodsCar.getAvcIntegral() != null && !goodsCar.getAvcIntegral().equals("")) {
                                    // This total is goods_number × avcIntegral, as in update(),
                                    // skipping rows with no avcIntegral, e.g. 2 × 1.5 + 1 × 3.0 =
                                    // 6.0 AVC. A non-numeric number or avcIntegral throws
                                    // NumberFormatException.
                                    price += (Integer.parseInt(goodsCar.getGoods_number())) * (Double.parseDouble(goodsCar.getAvcIntegral()));
                                }
                            }
                            selct_price.setText(price + " AVC");
                        }
                    }

                    // This local counts only the checked rows.
                    List<GoodsCarModel.ListBean> checkedList = new ArrayList<GoodsCarModel.ListBean>();

                    for (GoodsCarModel.ListBean goodsCar : goodsCarAdapter.list) {
                        if (goodsCar.getSelect().equals("1")) {
                            checkedList.add(goodsCar);
                        }
                    }

                    // Button label shows how many rows are checked after the toggle, e.g. 0 after
                    // unchecking all.
                    selct_buy.setText("去结算(" + checkedList.size() + ")");
                }
                break;
        }
    }

    /**
     * Rebuilds the given list in place through a HashSet, so duplicates are found by the elements'
     * equals and hashCode, the original order is lost and the list must be modifiable. Example:
     * [a, b, a] becomes two elements in hash order.
     */
    public List removeDuplicate(List list)
    {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    /**
     * selectedCount is compared with checkNum to set the select-all flag and icon. position is an
     * index into goodsCarAdapter.list and must be in range.
     */
    public void checkAll(int selectedCount, int position) {

        // Equal counts mean every live row is checked. Example: 3 live rows and selectedCount 3
        // turn select-all on, so the next select-all tap unchecks all three.
        if (checkNum == selectedCount) {
            selectAll = 1;

            Drawable top = getResources().getDrawable(R.mipmap.couponcheckd);
            // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            selct_all.setCompoundDrawables(top, null, null, null); //设置左图标
        } else {
            selectAll = 0;
            Drawable top = getResources().getDrawable(R.mipmap.couponcheck);
            // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            selct_all.setCompoundDrawables(top, null, null, null); //设置左图标
        }

        GoodsCarModel.ListBean listBean = goodsCarAdapter.list.get(position);

        // The total is recomputed only when the row at position has a non-empty avcIntegral;
        // otherwise the price label keeps its previous text.
        if (listBean.getAvcIntegral() != null) {
            if (!listBean.getAvcIntegral().equals("")) {
                Double price = 0.0;
                if (selct_price.getText().toString() != null) {

                    for (GoodsCarModel.ListBean goodsCar : goodsCarAdapter.list) {
                        // Checked rows with a null count or an empty or null avcIntegral are
                        // skipped, as in update().
                        if (goodsCar.getSelect().equals("1") && goodsCar.getGoods_number() != null
                                && goodsCar.getAvcIntegral() != null && !goodsCar.getAvcIntegral().equals("")) {
                            price += (Integer.parseInt(goodsCar.getGoods_number())) * (Double.parseDouble(goodsCar.getAvcIntegral()));
                        }
                    }

                    selct_price.setText(price + " AVC");

                }
            }
        }


        List<GoodsCarModel.ListBean> checkedList = new ArrayList<GoodsCarModel.ListBean>();
        for (GoodsCarModel.ListBean goodsCar : goodsCarAdapter.list) {
            if (goodsCar.getSelect().equals("1")) {
                checkedList.add(goodsCar);
            }
        }

        // Label shows the checked count from a full rescan, independent of the selectedCount
        // argument.
        selct_buy.setText("立即下单(" + checkedList.size() + ")");
    }

    /**
     * Recomputes the AVC total over checked rows with a count and non-empty avcIntegral, and
     * toggles the empty-cart tip. Does nothing when the adapter is not yet built.
     */
    public void update() {
        if (goodsCarAdapter == null) {
            return;
        }
        Double price = 0.0;
        // A null list shows the tip without touching the price label.
        if (goodsCarAdapter.list == null) {
            goodsTips.setVisibility(View.VISIBLE);
        } else if (goodsCarAdapter.list.size() > 0) {
            goodsTips.setVisibility(View.GONE);

            for (GoodsCarModel.ListBean goodsCar : goodsCarAdapter.list) {
                if (goodsCar.getSelect().equals("1")) {
                    if ((goodsCar.getGoods_number() != null) && (goodsCar.getAvcIntegral() != null)) {
                        if (!goodsCar.getAvcIntegral().equals("")) {
                            price += (Integer.parseInt(goodsCar.getGoods_number())) * (Double.parseDouble(goodsCar.getAvcIntegral()));
                        }
                    }
                }
            }
            selct_price.setText(price + " AVC");
        } else {
            // An empty live list still hides the tip when invalid rows exist, since those are
            // shown in their own section.
            selct_price.setText(" 0.0");
            if (clearShopModelList.size() > 0) {
                goodsTips.setVisibility(View.GONE);
            } else {
                goodsTips.setVisibility(View.VISIBLE);
            }
        }


        // Posts a GoodsEventMessage on the default EventBus on every call that passes the
        // null-adapter check, whichever branch ran.
        EventBus.getDefault().post(new GoodsEventMessage());
    }


    /**
     * Rounds half up at the given number of decimals by scaling, adding 0.5 and flooring. Example:
     * value 1.236, scale 2: 123.6 + 0.5 = 124.1, floor 124, divided by 100 gives 1.24. For
     * negatives this rounds toward positive infinity at .5, e.g. -1.5 at scale 0 gives -1.0.
     */
    public static Double roundDouble(double value, int scale) {
        Double d = null;
        try {
            double pow = Math.pow(10, scale);
            d = Math.floor((value * pow) + 0.5d) / pow;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 删除购物车商品
     */
    public void deleteGoods(GoodsCarModel.ListBean shop) {

        // Credentials come from shared preferences, defaulting to empty strings when not stored.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));

        //购物车id, 多个id,
        params.put("cartIds", shop.getId());

        GoodsSerive.deleteShopingGoods(context, params, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel data) {
                // Removes the row by equals from the live list; the callback captures the shop
                // parameter, which therefore stays unchanged in the method.
                shopModelList.remove(shop);
                setTitleText("购物车(" + shopModelList.size() + ")");

                // This local counts only the checked rows.
                List<GoodsCarModel.ListBean> checkedList = new ArrayList<GoodsCarModel.ListBean>();
                for (GoodsCarModel.ListBean goodsCar : shopModelList) {
                    if (goodsCar.getSelect().equals("1")) {
                        checkedList.add(goodsCar);
                    }
                }

                selct_buy.setText("去结算(" + checkedList.size() + ")");
                // update recomputes the total from the shortened list before the adapter redraws.
                update();
                goodsCarAdapter.notifyDataSetChanged();

                EventBus.getDefault().post(new GoodsEventMessage());
            }

            // On failure nothing changes, so the row stays in the list.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * 修改购物车商品
     *
     * @param shoping
     */
    public void updateGoods(GoodsCarModel.ListBean shoping) {

        // Opens the spec picker with request code 10, which onActivityResult matches.
        Intent intent = new Intent(this, SlectGoodsSignActivity.class);
        intent.putExtra("gocar", "3");
        intent.putExtra("goods_id", shoping.getGoods_id());
        intent.putExtra("goodsCount", shoping.getGoods_number() + "");
        intent.putExtra("goodsUrl", shoping.getImages());
        intent.putExtra("goodsName", shoping.getGoods_name());
        // The "shopId" extra carries the cart row id, and "goodsPrice" carries avcIntegral rather
        // than price.
        intent.putExtra("shopId", shoping.getId());
        intent.putExtra("goodsPrice", shoping.getAvcIntegral());
        intent.putExtra("detailsId", shoping.getShoping_details_id());
        intent.putExtra("goodsSize", shoping.getSpec_json());
        startActivityForResult(intent, 10);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 10 with a result other than RESULT_OK; onResume, which runs
        // after the result arrives, reloads the cart anyway.
        if (resultCode != RESULT_OK && requestCode == 10) {
            findShopingByUser();
        }
    }

    /**
     * Fetches the cart and rebuilds both lists, the select-all state, the labels and the
     * visibility of the bottom bar, tip and invalid section.
     */
    public void findShopingByUser() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        // The user id is sent under "userKey" here, while deleteGoods sends it as "userId".
        params.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));

        GoodsSerive.findShopingByUser(context, params, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel data) {
                // Both lists are cleared before refilling, so a response replaces the cart rather
                // than adding to it.
                shopModelList.clear();
                clearShopModelList.clear();
                if (data != null) {
                    bottom_layout.setVisibility(View.VISIBLE);
                    goodsTips.setVisibility(View.GONE);
                    if (data.getList() != null) {
                        for (GoodsCarModel.ListBean shop : data.getList()) {

                            // Rows with a null if_delete land in neither list. store must parse as
                            // an integer, or Integer.parseInt throws NumberFormatException inside
                            // the callback.
                            if (shop.getIf_delete() != null) {
                                if (shop.getIf_delete().equals("1") || Integer.parseInt(shop.getStore()) <= 0) {
                                    clearShopModelList.add(shop);
                                } else {
                                    shopModelList.add(shop);
                                }


                            }
                        }
                    } else {
                        goodsTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null response hides the bottom bar and shows the empty-cart tip.
                    bottom_layout.setVisibility(View.GONE);
                    goodsTips.setVisibility(View.VISIBLE);
                }


                goodsCarAdapter.notifyDataSetChanged();

                // Set after the split so it counts only live rows; checkAll relies on this value.
                checkNum = shopModelList.size();

                // Invalid rows keep the empty-cart tip hidden even when no live rows remain.
                if (clearShopModelList.size() > 0) {
                    goodsTips.setVisibility(View.GONE);
                    clrarGoodsCarAdapter.notifyDataSetChanged();
                    clearDeleteLayout.setVisibility(View.VISIBLE);
                    clearNum.setText("失效宝贝" + clearShopModelList.size() + "件");
                } else {
                    clearDeleteLayout.setVisibility(View.GONE);
                }


                // This local holds only the checked rows, for the button count.
                List<GoodsCarModel.ListBean> checkedList = new ArrayList<GoodsCarModel.ListBean>();
                for (GoodsCarModel.ListBean goodsCar : shopModelList) {
                    if (goodsCar.getSelect().equals("1")) {
                        checkedList.add(goodsCar);
                    }
                }

                // Select-all counts as on only when every loaded row is checked, so the next tap
                // checks the rows that are not.
                selectAll = checkedList.size() == shopModelList.size() ? 1 : 0;
                setTitleText("购物车(" + shopModelList.size() + ")");
                selct_buy.setText("去结算(" + checkedList.size() + ")");
                // update runs last so the total and tip reflect the freshly split lists.
                update();

            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }


}
