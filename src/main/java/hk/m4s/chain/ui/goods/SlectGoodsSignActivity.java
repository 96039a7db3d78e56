/*
 * Lets the user pick a product's spec values and a quantity in a window sized to full width and
 * content height. It then turns the pick into a price, AVC amount, stock count, image and SKU id.
 * onCreate reads the goods data from the Intent and binds StyleGridsAdapter to the spec list, then
 * findGoodsByProperty fills the spec rows and the price list. update and defulat rebuild the
 * comma-joined choice in colors and look it up in pricelist. The confirm button checks price and
 * stock and, by the gocar extra, adds to the cart, opens OrderSureActivity or changes the cart
 * quantity.
 */
package hk.m4s.chain.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.view.InnerGridView;
import dalrevel.view.InnerListView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.StyleGridsAdapter;
import hk.m4s.chain.ui.model.GoodsCarModel;
import hk.m4s.chain.ui.model.GoodsModel;
import hk.m4s.chain.ui.model.GoodsSignModel;
import hk.m4s.chain.ui.model.OrderSureModel;
import hk.m4s.chain.ui.service.GoodsSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 选择商品属性
 */
public class SlectGoodsSignActivity extends Activity {

    private InnerListView showStyleList;
    private InnerGridView size_gird;
    private InnerGridView color_gird;

    private StyleGridsAdapter gridsAdapter;
    private ImageView shop_logo;
    private Context context;
    private TextView num_text,prices,shop_count,shop_select;
    private String goodsType,cagId;
    /**
     * Spec rows shared with gridsAdapter; findGoodsByProperty appends to them, and their count
     * fixes the length of style.
     */
    private List<GoodsSignModel.SpecListBean> list = new ArrayList<>();
    private String goods_id;

    /**
     * One entry per spec combination; update and defulat compare each entry's spec_json with
     * colors to find the price and stock.
     */
    private List<GoodsSignModel.ListBean> pricelist = new ArrayList<>();

    /**
     * Set from the gocar extra in onCreate and compared only in the confirm branch of onClick.
     */
    private String goCar = ""; //1 添加购物车 2 直接购买 3 修改数量
    /**
     * Starts from the goodsSize extra and is rebuilt as the comma-joined contents of style
     * whenever a value is picked.
     */
    private String colors = "";//我选的属性
    private String sizes = "";//我选的尺寸
    private String brand = "";//我选的品牌

    /**
     * Only a matching price-list entry fills this, so the confirm button refuses any choice that
     * has no entry.
     */
    private String goodsPrice = "";//商品价格
    /**
     * Starts from the goodsPrice extra; later replaced by the matched entry's AVC amount.
     */
    private String goodsAvc = ""; //商品的avc 价格
    private String sell_amount = "";//商品的库存
    private String goodsCount = "";//数量
    private String goodsUrl = "";//商品的缩略图

    private String goodsName = ""; //商品的名字
    private String shopId = "";//店铺的id
    private String goodSkuId = "";//商品属性id

    private String cartId = "";//商品的购物车id
    private String shopName = "";//店铺的名字
    private String skuId = "";//店铺skuid
    private String type_one,type_two,type_id;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods_sign);
        context = this;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        num_text = (TextView) findViewById(R.id.num_text);
        prices = (TextView) findViewById(R.id.prices);
        shop_count = (TextView)findViewById(R.id.shop_count);
        showStyleList = (InnerListView) findViewById(R.id.showStyleList);

        shop_logo = (ImageView) findViewById(R.id.shop_logo);

        shop_select = (TextView)findViewById(R.id.shop_select);

        goodsType = getIntent().getStringExtra("goodsType");
        goods_id = getIntent().getStringExtra("goods_id");
        goodsCount = getIntent().getStringExtra("goodsCount");
        goodsUrl = getIntent().getStringExtra("goodsUrl");
        goodsName = getIntent().getStringExtra("goodsName");
        sell_amount =getIntent().getStringExtra("sell_amount");
        skuId = getIntent().getStringExtra("skuId");
        shopId = getIntent().getStringExtra("shopId");
        cartId =getIntent().getStringExtra("cartId");
        goodsAvc = getIntent().getStringExtra("goodsPrice");
        goodSkuId = getIntent().getStringExtra("goodSkuId");
        shopName = getIntent().getStringExtra("shopName");
        cagId = getIntent().getStringExtra("cagId");
        type_one = getIntent().getStringExtra("type_one");
        type_two = getIntent().getStringExtra("type_two");
        type_id = getIntent().getStringExtra("type_id");


        // The AVC text is shown only when the caller passed goodsPrice; otherwise it stays in its
        // layout state until a spec choice matches.
        if (goodsAvc != null) {
            prices.setVisibility(View.VISIBLE);
            prices.setText(goodsAvc+" AVC");
        }

        goCar=getIntent().getStringExtra("gocar");

        // A failed image load is only logged, so the panel still opens without a logo.
        try {
            Glide.with(context).load(goodsUrl).into(shop_logo);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (sell_amount != null && !sell_amount.equals("")){
            shop_count.setVisibility(View.VISIBLE);
            shop_count.setText(sell_amount);
        }



        // Seeds the quantity from the caller; Integer.parseInt throws on text that is not a whole
        // number.
        if (goodsCount != null && !goodsCount.equals("")){

            num = Integer.parseInt(goodsCount);


            num_text.setText(String.valueOf(num));
        }



        // A goodsSize extra preselects values: it is stored in colors so that findGoodsByProperty
        // can copy it into style once the spec rows arrive.
        if (getIntent().getStringExtra("goodsSize") != null) {

            shop_select.setVisibility(View.VISIBLE);

            colors = getIntent().getStringExtra("goodsSize");

            shop_select.setText("已选:"+"“"+colors+"”  ");
        }

        gridsAdapter = new StyleGridsAdapter(SlectGoodsSignActivity.this ,list);

        showStyleList.setAdapter(gridsAdapter);

        // The fetch comes last because its callback writes into list and notifies gridsAdapter,
        // which must already be bound.
        findGoodsByProperty();
    }

    /**
     * Handles the panel's buttons by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close: {
                finish();
                break;
            }
            case R.id.num_add: {      //数量加加
                // Caps the count at the stock when the stock is known: with sell_amount "5", a num
                // of 5 becomes 6 and is clamped back to 5. An empty stock leaves no upper bound.
                num++;

                if (sell_amount != null && !sell_amount.equals("") && num > Integer.parseInt(sell_amount)){
                    num = Integer.parseInt(sell_amount);
                }

                num_text.setText(num + "");
                break;
            }
            case R.id.num_reduce: { //数量减减
                // Stepping below one resets num to 1 and shows a toast; the early return skips
                // only the break.
                num--;
                if (num < 1) {
                    num = 1;
                    ToastUtil.toast(context,"数量最少为1");
                    num_text.setText(num + "");
                    return;
                }

                num_text.setText(num + "");
                break;
            }
            case R.id.selct_car: {
                // Checks run in this order: price found, stock present, then stock above zero. The
                // first to fail shows its toast and stops the action.
                if (goodsPrice == null || goodsPrice.equals("")){
                    ToastUtil.toast(context,"未找到价格信息");
                    return;
                }

                if (sell_amount == null || sell_amount.equals("")){
                    ToastUtil.toast(context,"库存不足");
                    return;
                }

                if (Integer.parseInt(sell_amount) <= 0){
                    ToastUtil.toast(context,"库存不足");
                    return;
                }

                if (goCar.equals("1")) {
                    getGoodsInsert(); //添加购物车

                }else if (goCar.equals("2")){ //直接购买

                    // Direct purchase packs the one item into an OrderSureModel and also passes
                    // the same fields as separate extras.
                    Intent intent = new Intent(SlectGoodsSignActivity.this,OrderSureActivity.class);
                    intent.putExtra("type","2");

                    OrderSureModel.GoodsListBean bean = new OrderSureModel.GoodsListBean();

                    bean.setShop_id(shopId);
                    bean.setGoods_number(num+"");
                    bean.setPrice(goodsPrice);
                    bean.setImages(goodsUrl);
                    bean.setGoods_name(goodsName);
                    bean.setGoods_id(goods_id);
                    bean.setAvcIntegral(goodsAvc);
                    bean.setName(shopName);
                    bean.setSkuId(goodSkuId);





                    List<OrderSureModel.GoodsListBean> list = new ArrayList<>();

                    list.add(bean);

                    OrderSureModel listModel = new OrderSureModel();

                    listModel.setShopName(shopName);

                    listModel.setShopId(shopId);

                    listModel.setGoodsList(list);

                    intent.putExtra("goods_id",goods_id);

                    intent.putExtra("goodsCount",num+"");

                    intent.putExtra("goodsPrice",goodsPrice);

                    intent.putExtra("goodsUrl",goodsUrl);

                    intent.putExtra("goodsName",goodsName);

                    intent.putExtra("skuId",goodSkuId);

                    intent.putExtra("shopId",shopId);

                    intent.putExtra("cagId",cagId);
                    intent.putExtra("type_one",type_one);
                    intent.putExtra("type_two",type_two);
                    intent.putExtra("type_id",type_id);

                    intent.putExtra("goodsList",listModel);

                    startActivity(intent);
                }else if(goCar.equals("3")){
                    updateShop();
                }

                // The cart request (1) and the quantity request (3) finish the screen when they
                // succeed, so the caller gets their result; the other branches finish here.
                if (!goCar.equals("1") && !goCar.equals("3")) {
                    finish();
                }
            }
            break;

        }
    }

    /**
     * 获得商品的sign
     */
    public void findGoodsByProperty() {
        Map<String, Object> map = new HashMap<>();

        map.put("device_type", Constant.device_type);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("goodsId", goods_id);

        GoodsSerive.findGoodsByProperty(context, map, new ResponseCallback<GoodsSignModel>() {
            @Override public void onSuccess(GoodsSignModel model) {
                // addAll appends to the existing lists rather than replacing them.
                if (model.getList() != null){
                    pricelist.addAll(model.getList());
                }

                if (model.getSpecList() != null) {
                    list.addAll(model.getSpecList());

                    // One slot per spec row, all null until a value is picked.
                    style = new String[list.size()];

                    // Copies the preselected values into style by position: colors "红色,XL" gives
                    // style[0] "红色" and style[1] "XL". updateGird passes the same string to the
                    // adapter.
                    if (colors != null && !colors.equals("")){
                        gridsAdapter.updateGird(colors);

                        String[] values = colors.split(",");

                        for (int a = 0; a < values.length; a++){
                            style[a] = values[a];
                        }
                    }

                    gridsAdapter.notifyDataSetChanged();
                }
            }

            // Errors are ignored. The panel then stays with no spec rows, and style is never
            // created.
            @Override public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * Quantity to order; the buttons keep it at 1 or more and, when stock is known, at most the
     * stock.
     */
    int num =  1;

    /**
     * Chosen value per spec row, indexed like list.
     */
    private String[] style;

    /**
     * Set to 2 when the current choice matches a price-list entry and to 1 otherwise.
     */
    int select = 1;

    public int deFlag = -1;

    /**
     * specIndex is the spec row index into style, value is the chosen value, and position -1 means
     * the value was deselected. On deselect the slot becomes "" rather than null, so the next join
     * still includes it. {"红色", null} joins to "红色", but {"", "XL"} joins to ",XL".
     */
    public void update(int specIndex, String value, int position) {
        shop_select.setVisibility(View.VISIBLE);
        // Deselecting clears colors, the price and the stock but leaves goodsAvc as it was;
        // defulat also clears goodsAvc.
        if (position ==-1){ //没有选中


            shop_select.setVisibility(View.GONE);

            style[specIndex] = "";

            colors = "";

            goodsPrice = "";

            sell_amount = "";

        }else {


            style[specIndex] = value;

            if (style == null){
                shop_select.setVisibility(View.GONE);

                colors = "";

                goodsAvc = "";

                goodsPrice = "";

                sell_amount = "";

            }else {

                shop_select.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                // Null slots are skipped and each value gets a trailing comma, which the substring
                // below drops: {"红色","XL"} gives "红色,XL," and then "红色,XL".
                for (int i = 0; i < style.length; i++) {
                    if (style[i] != null) {
                        builder.append(style[i] + ",");
                    }
                }

                colors = builder.toString().substring(0, builder.toString().length() - 1);

            }


            // An empty joined choice clears the price state as well as the label.
            if (!colors.equals("")){
                shop_select.setText("已选:"+"“"+colors+"”  ");
            }else {
                goodsAvc = "";

                goodsPrice = "";

                sell_amount = "";

                shop_select.setText("");
            }

        }

        // 按所选属性查找价格和库存
        for (int i = 0; i < pricelist.size(); i++) {
            GoodsSignModel.ListBean priceBean = pricelist.get(i);

            if (colors.equals(priceBean.getSpec_json())){
                select = 2;

                prices.setVisibility(View.VISIBLE);

                prices.setText(priceBean.getAvcIntegral()+" AVC");

                shop_count.setVisibility(View.VISIBLE);

                shop_count.setText("库存:"+priceBean.getStore());

                goodsAvc = priceBean.getAvcIntegral();

                goodsPrice = priceBean.getPrice();

                sell_amount = priceBean.getStore();

                // goodsUrl keeps the whole img string for the order, while only the first
                // comma-separated image is shown below.
                goodsUrl = priceBean.getImg();

                goodSkuId = priceBean.getSkuId();

                String[] images = priceBean.getImg().split(",");

                if (images != null){
                    try {
                        Glide.with(context).load(images[0]).into(shop_logo);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                break;
            }else {
                prices.setVisibility(View.GONE);

                goodsPrice = "";

                goodsAvc = "";

                sell_amount = "";

                shop_count.setText("");

                prices.setText("");

                select = 1;
            }
        }

    }

    /**
     * Works like update, with one difference: deselecting also clears goodsAvc.
     */
    public void defulat(int specIndex, String value, int position) {
        shop_select.setVisibility(View.VISIBLE);
        if (position == -1){ //没有选中


            shop_select.setVisibility(View.GONE);

            style[specIndex] = "";

            colors = "";

            goodsPrice = "";

            sell_amount = "";

            goodsAvc = "";

        }else {


            style[specIndex] = value;

            if (style == null){
                shop_select.setVisibility(View.GONE);

                colors = "";

                goodsPrice = "";

                sell_amount = "";

                goodsAvc = "";

            }else {

                shop_select.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < style.length; i++) {
                    if (style[i] != null) {
                        builder.append(style[i] + ",");
                    }
                }

                colors = builder.toString().substring(0, builder.toString().length() - 1);

            }


            if (!colors.equals("")){
                shop_select.setText("已选:"+"“"+colors+"”  ");
            }else {
                goodsPrice = "";

                goodsAvc = "";

                sell_amount = "";
                shop_select.setText("");
            }

        }

        // 按所选属性查找价格和库存
        for (int i = 0; i < pricelist.size(); i++) {
            GoodsSignModel.ListBean priceBean = pricelist.get(i);

            if (colors.equals(priceBean.getSpec_json())){
                select = 2;

                prices.setVisibility(View.VISIBLE);

                prices.setText(priceBean.getAvcIntegral()+" AVC");

                shop_count.setVisibility(View.VISIBLE);

                shop_count.setText("库存:"+priceBean.getStore());

                goodsAvc = priceBean.getAvcIntegral();

                goodsPrice = priceBean.getPrice();

                sell_amount = priceBean.getStore();

                goodsUrl = priceBean.getImg();

                goodSkuId = priceBean.getSkuId();

                String[] images = priceBean.getImg().split(",");

                if (images != null){
                    try {
                        Glide.with(context).load(images[0]).into(shop_logo);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                break;
            }else {
                prices.setVisibility(View.GONE);

                goodsPrice = "";

                goodsAvc = "";

                sell_amount = "";

                shop_count.setText("");

                prices.setText("");

                select = 1;
            }
        }
    }

    /**
     * 添加购物车
     */
    public void getGoodsInsert() {
        // Sends the current num and goodSkuId. The stored user id goes under "userKey" here, where
        // findGoodsByProperty uses "userId". On success the screen returns RESULT_OK and closes;
        // on error it shows the message and stays open.
        Map<String, Object> map = new HashMap<>();

        map.put("device_type", Constant.device_type);
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("goodsId", goods_id);
        map.put("shopId", shopId);
        map.put("goodSkuId", goodSkuId);
        map.put("count", num);

        GoodsSerive.getGoodsInsert(context, map, new ResponseCallback<GoodsModel>() {
            @Override public void onSuccess(GoodsModel model) {

                setResult(Activity.RESULT_OK,new Intent());
                finish();

            }

            @Override public void onError(Response response, int code, String msg, Exception e) {
                ToastUtil.toast(context,msg);
            }
        });
    }


    /**
     * 修改数量
     */
    public void updateShop() {
        // Sends num as the new count, goodSkuId as goodsPriceId and shopId under "id". Success
        // returns RESULT_OK and closes the screen; an error only shows the message.
        Map<String, Object> map = new HashMap<>();

        map.put("device_type", Constant.device_type);
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("goodsNumber", num);
        map.put("goodsId", goods_id);
        map.put("goodsPriceId", goodSkuId);
        map.put("id", shopId);


        GoodsSerive.updateColorOrSize(context, map, new ResponseCallback<GoodsCarModel>() {
            @Override public void onError(Response response, int code, String msg, Exception e) {
                ToastUtil.toast(context,msg);
            }

            @Override public void onSuccess(GoodsCarModel model) {
                setResult(Activity.RESULT_OK,new Intent());
                finish();
            }
        });
    }

}
