/*
 * Shows one product's detail page, with three tabs for the product panel, a web detail page and a
 * review list. Each onResume runs getGoodsEvent, which fills the name, price, stock, sales, banner
 * images, follow icon, detail web page and coupon dialog. It also stores the shop id, phone and
 * images that later clicks pass to other screens. Reviews are paged through getcommentList using
 * the shared pageNumber and tag key, and key is set by the tag grid that getTabs fills.
 * findShopingByUser counts the usable cart lines for the badge, and it runs at creation and after
 * the add-to-cart screen returns OK.
 */
package hk.m4s.chain.ui.goods;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;
import dalrevel.utils.Constant;
import dalrevel.utils.MoneyTool;
import dalrevel.utils.NetWorkUtil;
import dalrevel.utils.ShareUtil;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.view.BottomtoTopCouponDialog;
import dalrevel.view.InnerGridView;
import dalrevel.view.alertview.AlertView;
import dalrevel.view.alertview.OnItemClickListener;
import dalrevel.view.listview.VListView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.LoginAc;
import hk.m4s.chain.ui.adapter.EnGoodsAdapter;
import hk.m4s.chain.ui.adapter.EnTableAdapter;
import hk.m4s.chain.ui.model.GoodsCarModel;
import hk.m4s.chain.ui.model.GoodsModel;
import hk.m4s.chain.ui.model.TableModel;
import hk.m4s.chain.ui.model.enValueModel;
import hk.m4s.chain.ui.service.AccountSerive;
import hk.m4s.chain.ui.service.GoodsSerive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import dalrevel.view.WordTextView;

import okhttp3.Response;

/**
 * Acts as the banner's click listener (OnBannerClick) and as the review list's pull listener
 * (onRefresh and onLoadMore).
 */
public class GoodsEventActivity extends BaseAc implements OnBannerListener ,VListView.IXListViewListener{
    private Context context;
    private ImageView back,failed_img;
    private Banner banner;
    private TabLayout tabLayout;
    private ScrollView show_shop ;
    private RelativeLayout show_detail;
    private VListView vlist;
    private LinearLayout buyLayout,tipsLayout;
    private LinearLayout show_en;
    private InnerGridView yinxiang;
    WordTextView shop_name;
    private ProgressBar pb;
    private WebView webView;
    private EnGoodsAdapter enGoodsAdapter;
    /**
     * Holds review entries, not shops. This same instance is handed to enGoodsAdapter, so it is
     * only cleared and refilled in place, never reassigned.
     */
    private List<enValueModel.ListBean> shopList = new ArrayList<>();
    /**
     * Review tags shown in the yinxiang grid. After getTabs succeeds, index 0 is a "全部" entry with
     * keycode "-1" that stands for no filter.
     */
    private List<TableModel> tableList = new ArrayList<>();
    private EnTableAdapter enTableAdapter;
    private TextView carBtn,enNum,goods_count,goods_num,tipsNum,sales_return_time,score_num,goods_price,goods_old_price;
    /**
     * Static, so all instances share it. Each goods load replaces it with a new list of that
     * product's image URLs.
     */
    public static List<?> images = new ArrayList<>();
    private String goods_id,shopId = "",sell_amount ="",linkphone = "";
    /**
     * pageNumber is the 1-based review page sent as pageNum, with pageSize 20 rows per page. check
     * is the follow state: 0 shows carle_img (not followed), and any other value shows carled_img.
     */
    private int pageSize = 20,pageNumber = 1,check = 1;
    /**
     * key is sent as tabsKey to filter reviews by tag, and an empty key means all tags. collect_id
     * is the record that deleteCollectGoods removes; it comes from the goods response or from the
     * last successful follow.
     */
    private String key ="",collect_id = "",detailUrl = "",shareUrl = "",shareTitle = "",shareImage = "";
    private String goodsPrice = "";
    private LinearLayout showOlidTips;
    private String goodsCount="";
    private String goodsUrl="";
    private String goodsName="";
    /**
     * Split image URLs of the current goods. It stays null until the first getGoodsEvent success.
     */
    private String[] imageUrl ;
    String shopName = "";
    /**
     * Created only when a goods response carries a coupon list. While it is null, tapping
     * couponLayout does nothing.
     */
    private BottomtoTopCouponDialog bottomtoTopDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_goods_event);
        hiddenHeader();
        setTitleText("商品详情");
        context = this;
        // Read before findBaseView. It may be null if the caller set no "goods_id" extra, and it
        // is then sent as-is in every request that uses it.
        goods_id = getIntent().getStringExtra("goods_id");
        AppManager.getAppManager().addActivity(this);
        findBaseView();
        // No data exists yet, so this only stops the list indicators and stamps the refresh time.
        // Goods data arrives from onResume, which runs after onCreate.
        onLoad();
    }
    public void findBaseView(){
        back = (ImageView) findViewById(R.id.back);
        tabLayout = (TabLayout) findViewById(R.id.tab);
        banner = (Banner) findViewById(R.id.banner);
        show_shop =  findViewById(R.id.show_shop);
        show_detail =  findViewById(R.id.show_detail);
        show_en =  findViewById(R.id.show_en);
        tipsLayout =  findViewById(R.id.tipsLayout);
        buyLayout =  findViewById(R.id.buyLayout);
        yinxiang =  findViewById(R.id.yinxiang);
        showOlidTips =  findViewById(R.id.showOlidTips);
        vlist =  findViewById(R.id.vlist);
        // Pulling down on the list calls onRefresh, and pulling up calls onLoadMore.
        vlist.setXListViewListener(this);
        shop_name = (WordTextView) findViewById(R.id.shop_name);
        goods_num = (TextView) findViewById(R.id.goods_num);
        tipsNum = (TextView) findViewById(R.id.tipsNum);
        carBtn =  findViewById(R.id.carBtn);
        enNum =  findViewById(R.id.enNum);
        goods_count =  findViewById(R.id.goods_count);
        score_num =  findViewById(R.id.score_num);
        goods_old_price =  findViewById(R.id.old_price);
        goods_price =  findViewById(R.id.goods_price);
        yinxiang.setOnItemClickListener(clickItem);
        pb = findViewById(R.id.pb);
        pb.setMax(100);
        failed_img = findViewById(R.id.failed_img);
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript is enabled so the detail page at detailUrl can run scripts. Zoom and its
        // controls are turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // This client only reports load progress to pb and hides pb once progress reaches 100.
        webView.setWebChromeClient(new ProgressChromeClient());
        // Runs asynchronously. Its callback fills tableList later, after the adapter below is
        // bound.
        getTabs();
        // The product tab is selected while no listener is attached yet, so this first selection
        // does not run onTabSelected.
        tabLayout.addTab(tabLayout.newTab().setText("商品"),true);
        tabLayout.addTab(tabLayout.newTab().setText("详情"));
        tabLayout.addTab(tabLayout.newTab().setText("评价"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0, 1 and 2 match the three tabs added above. Each branch leaves
                // exactly one of show_shop, show_detail and show_en visible.
                if (tab.getPosition() == 0){
                    show_shop.setVisibility(View.VISIBLE);
                    show_detail.setVisibility(View.GONE);
                    show_en.setVisibility(View.GONE);
                }else if (tab.getPosition() == 1){
                    show_shop.setVisibility(View.GONE);
                    show_en.setVisibility(View.GONE);
                    show_detail.setVisibility(View.VISIBLE);
                }else{
                    // Each time the review tab is selected, comments are fetched from page 1 with
                    // refreshType "1", which replaces the shown list.
                    show_shop.setVisibility(View.GONE);
                    show_detail.setVisibility(View.GONE);
                    show_en.setVisibility(View.VISIBLE);
                    pageNumber = 1;
                    getcommentList("1");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Autoplay stays off. getGoodsEvent also calls stopAutoPlay after every start, so the user
        // changes slides by swiping.
        banner.isAutoPlay(false);
        banner.setDelayTime(3500);
        banner.setIndicatorGravity(7);
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(this);
        // Both adapters keep references to the lists above. The callbacks mutate those lists and
        // then call notifyDataSetChanged.
        enGoodsAdapter = new EnGoodsAdapter(context,shopList);
        vlist.setAdapter(enGoodsAdapter);
        enTableAdapter = new EnTableAdapter(context,tableList);
        yinxiang.setAdapter(enTableAdapter);
        // Fills the cart badge once at creation. onActivityResult refreshes it again after an item
        // is added.
        findShopingByUser();


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Coming back from any other screen reloads the details, follow
        // state, banner and web page.
        getGoodsEvent();

    }

    @Override
    public void OnBannerClick(int position) {
        // Passes the whole imageUrl array, not the tapped position, to the viewer.
        Intent intent = new Intent(this,ImageLookActivity.class);
        intent.putExtra("imgUrl",imageUrl);
        startActivity(intent);
    }

    public void onClick(View v){
        // Dispatches by view id. Ids not listed fall through with no effect.
        switch (v.getId()){
            case R.id.back://返回
                finish();
                break;
            case R.id.failed_img:
                // Retries the detail page. failed_img stays visible unless something else hides
                // it.
                webView.loadUrl(detailUrl);
                break;
            case R.id.share://分享
                ShareUtil.showShare(context,shareTitle,shareUrl,shareTitle,shareImage);
                break;
            case R.id.shopBtn://店铺
                Intent intent2 = new Intent(this,GoodsShopActivity.class);
                intent2.putExtra("goods_id",goods_id);
                // The shop id goes under the extra name "keycode". This screen finishes after
                // opening the shop.
                intent2.putExtra("keycode",shopId);
                startActivity(intent2);
                finish();
                break;
            case R.id.carBtn://关注
                // The icon and the stored check value change immediately, before the server
                // answers. The follow request sends goods_id, and its success stores the new
                // collect_id.
                if (check == 0){
                    check = 1;
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.check,String.valueOf(check));
                    Drawable drawable= getResources().getDrawable(R.mipmap.carled_img);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    carBtn.setCompoundDrawables(null, drawable, null, null);
                    //关注
                    addCollectGoods();
                }else{
                    // Unfollowing sends the current collect_id. That value comes either from the
                    // goods response or from the last addCollectGoods success.
                    check = 0;
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.check,String.valueOf(check));
                    Drawable drawable= getResources().getDrawable(R.mipmap.carle_img);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    carBtn.setCompoundDrawables(null, drawable, null, null);
                    //取消关注
                    deleteCollectGoods();
                }
                break;
            case R.id.kefuBtn://联系客服
                // Shows the number in a dialog. Position 0 is the only other-button, "确定", and it
                // dials through call, which first checks the CALL_PHONE permission.
                if (linkphone != null) {
                    new AlertView("联系客服", linkphone,
                            "取消", new String[]{"确定"}, null, this,
                            AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0)
                                call("tel:"+linkphone);
                        }
                    }).setCancelable(true).show();
                } else {
                    ToastUtil.toast(context, "客服下线");
                }
                break;
            case R.id.goCarBtn://购物车
                Intent intent3 = new Intent(context,GoodsCarActivity.class);
                startActivity(intent3);
                break;
            case R.id.selct_car://加入购物车，数量选择
                // An empty stored token sends the user to login instead. Otherwise the selection
                // screen opens with gocar "1" (add to cart) under request code 10, which
                // onActivityResult watches.
                if(TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    startActivity(new Intent(context,LoginAc.class));
                }else{
                    Intent intent = new Intent(context,SlectGoodsSignActivity.class);
                    intent.putExtra("gocar","1");
                    intent.putExtra("goods_id",goods_id);
                    intent.putExtra("goodsCount",goodsCount);
                    intent.putExtra("goodsUrl",goodsUrl);
                    intent.putExtra("goodsPrice",goodsPrice);
                    intent.putExtra("goodsName",goodsName);
                    intent.putExtra("sell_amount",sell_amount);
                    intent.putExtra("shopId",shopId);
                    startActivityForResult(intent,10);
                }
                break;
            case R.id.selct_buy://立即购买，规格选择
                // Also gated on login. It sends gocar "2" and shopName instead of goodsCount, and
                // uses request code 101, a result onActivityResult does not act on.
                if(TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    startActivity(new Intent(context,LoginAc.class));
                }else{
                    Intent intent = new Intent(context,SlectGoodsSignActivity.class);
                    intent.putExtra("gocar","2");
                    intent.putExtra("goods_id",goods_id);
                    intent.putExtra("shopName",shopName);
                    intent.putExtra("goodsUrl",goodsUrl);
                    intent.putExtra("sell_amount",sell_amount);
                    intent.putExtra("goodsPrice",goodsPrice);
                    intent.putExtra("goodsName",goodsName);
                    intent.putExtra("shopId",shopId);
                    startActivityForResult(intent,101);
                }
                break;
            case R.id.couponLayout:
                // The dialog exists only if the last goods response had coupons.
                if (bottomtoTopDialog != null) {
                    bottomtoTopDialog.show();
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cart badge is refreshed only for request 10, the add-to-cart selection, and only
        // when that screen returns RESULT_OK, which it sets once the cart line is added.
        if (resultCode == RESULT_OK) {// 此处的 RESULT_OK 是系统自定义得一个常量
            if (requestCode == 10) {
                findShopingByUser();
            }
        }
    }
    /**
     * Sends device type, userKey, token and goodsId. On success it updates both the views and the
     * fields that later clicks read. onError is empty, so a failure leaves the previous values on
     * screen.
     */
    public void getGoodsEvent(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type",Constant.device_type);
        params.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("goodsId", goods_id);
        GoodsSerive.getGoodsEvent(context, params, new ResponseCallback<GoodsModel>() {
            @Override
            public void onSuccess(GoodsModel response) {
                shop_name.setText(response.getGoods_name());
                goodsName = response.getGoods_name();
                goods_price.setText(response.getAvcIntegral() + " AVC");
                goodsPrice = response.getAvcIntegral();
                // The owner value seeds check, and the branch below picks the matching icon. The
                // mapping is the same one onClick uses: 0 means not followed, and anything else
                // means followed.
                check = Integer.parseInt(response.getOwner());
                linkphone = response.getLinkphone();
                // A null collect_id in the response keeps the previously stored id.
                if (response.getCollect_id() != null)
                    collect_id = response.getCollect_id();
                if (check == 0){
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.check,String.valueOf(check));
                    Drawable drawable= getResources().getDrawable(R.mipmap.carle_img);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    carBtn.setCompoundDrawables(null, drawable, null, null);
                }else{
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.check,String.valueOf(check));
                    Drawable drawable= getResources().getDrawable(R.mipmap.carled_img);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    carBtn.setCompoundDrawables(null, drawable, null, null);
                }
                shopName = response.getName();
                shopId = response.getShop_id();
                detailUrl = response.getUrl();
                //商品旧价格
                if (response.getMarket_price() != null){
                    goods_old_price.setText(MoneyTool.getLocalMoney(response.getMarket_price()));
                    goods_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                //分享
                shareImage = response.getShareImages();
                shareTitle = response.getShareTitle();
                shareUrl = response.getShareUrl();
                goods_count.setText(response.getSell_amount());
                sell_amount = response.getSell_amount();
                // Stock decides which bottom bar shows. For example, "0" shows tipsLayout and
                // hides buyLayout, while "5" shows buyLayout and hides tipsLayout.
                if (Integer.parseInt(response.getSell_amount()) > 0){
                    tipsLayout.setVisibility(View.GONE);
                    buyLayout.setVisibility(View.VISIBLE);
                } else{
                    tipsLayout.setVisibility(View.VISIBLE);
                    buyLayout.setVisibility(View.GONE);
                }
                //销量
                goods_num.setText(response.getSales_volume());
                //轮播图
                String images = response.getImages();
                // Splits the comma-separated list. For example, "a.jpg,b.jpg" gives two URLs, and
                // goodsUrl becomes "a.jpg", the picture handed to the selection screen.
                imageUrl = images.split(",");
                goodsUrl = imageUrl[0];
                List<String> list = Arrays.asList(imageUrl);
                // Copies the URLs into a new list, stores it in the static field and gives it to
                // the banner.
                GoodsEventActivity.images = new ArrayList<>(list);
                banner.setImages(GoodsEventActivity.images);
                banner.start();
                banner.stopAutoPlay();
                //webView
                if (NetWorkUtil.isNetworkAvaliable(context)) {
                    webView.setWebViewClient(new android.webkit.WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }

                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            super.onReceivedError(view, errorCode, description, failingUrl);
                            //网页加载失败页面
                            failed_img.setVisibility(View.VISIBLE);
                        }
                    });
                    webView.loadUrl(detailUrl);
                }else{
                    failed_img.setVisibility(View.VISIBLE);
                }
                //优惠券
                if (response.getCouponList() !=null ){
                    bottomtoTopDialog = new BottomtoTopCouponDialog(context,onClickListener,response.getCouponList());
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Close and cancel both just dismiss the coupon dialog.
            switch (v.getId()){
                case R.id.close:
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;
                case R.id.btn_cancel:
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;
            }
        }
    };

    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            if(newProgress == 100){
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Banner image loader. Glide loads each URL from the images list, and FIT_XY stretches it to
     * the view's full size.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * Called at start and after every review response, success or error. It stops both list
     * indicators and sets the refresh label to the current time in "yyyy-MM-dd HH:mm:ss" form.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        vlist.setRefreshTime(sf.format(date));
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        getcommentList("1");
        vlist.setPullLoadEnable(true);
        pageNumber = 1;
        getcommentList("1");
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        pageNumber+=1;
        getcommentList("2");
    }
    /**
     * Cart lines that passed the validity filter. Its size drives the tipsNum badge.
     */
    public List<GoodsCarModel.ListBean> shopModelList = new ArrayList<>();
    //查询购物车中有效商品的数量
    public void findShopingByUser(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("userKey",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        params.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        // Keeps a line only when if_delete is non-null and not "1" and store parses above 0. The
        // badge shows the count capped at "99": 3 lines show "3", 120 lines show "99", and none
        // hides it.
        GoodsSerive.findShopingByUser(context, params, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel response) {
                shopModelList.clear();
                if (response !=null && response.getList() != null ){
                    for (int i =0;i<response.getList().size();i++){
                        if (response.getList().get(i).getIf_delete()!= null) {
                            if (!response.getList().get(i).getIf_delete().equals("1") && Integer.parseInt(response.getList().get(i).getStore()) > 0)//非失效
                                shopModelList.add(response.getList().get(i));
                        }
                    }
                }
                if (shopModelList.size() >0){
                    int num = shopModelList.size();
                    if (num > 99){
                        tipsNum.setText("99");
                        tipsNum.setVisibility(View.VISIBLE);
                    } else if(num == 0){
                        tipsNum.setVisibility(View.GONE);
                    }else{
                        tipsNum.setVisibility(View.VISIBLE);
                        tipsNum.setText(num+"");
                    }
                }else{
                    tipsNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }
    //添加关注商品
    public void addCollectGoods(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("userKey",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        params.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        // Only this goods id is sent. The returned id becomes collect_id, so a later unfollow
        // targets this record.
        params.put("goodsIdArr",goods_id);
        // onError is empty, so the icon and check already toggled in onClick stay as they are if
        // the request fails.
        GoodsSerive.addCollectGoods(context, params, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel response) {
                ToastUtils.show("关注成功");
                collect_id = response.getId();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }
    //删除关注商品
    public void deleteCollectGoods(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("userKey",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        params.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        // Removes the record named by collect_id. It shares the onClick toggle flow and likewise
        // ignores errors.
        params.put("collectId",collect_id);
        GoodsSerive.deleteCollectGoods(context, params, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel response) {
                ToastUtils.show("取消关注");
            }
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }
    //商品评论
    public void getcommentList(final String refreshType) {
        // Uses the evaluate token rather than the user token. The request carries goods_id, the
        // tag key, pageNumber and pageSize. refreshType "1" replaces shopList, and "2" appends the
        // next page to it.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.evaluate_token,""));
        params.put("commentObject", goods_id);
        params.put("tabsKey", key);
        params.put("pageNum", pageNumber);
        params.put("pageSize", pageSize);
        AccountSerive.getcommentList(context, params, new ResponseCallback<enValueModel>() {
            @Override
            public void onSuccess(enValueModel response) {
                onLoad();
                if (response!=null){
                    // The positive-rate text is updated only when the response includes it.
                    if (response.getGood()!=null)
                        enNum.setText("好评率 "+response.getGood());
                    switch (refreshType) {
                        case "1":
                            shopList.clear();
                            if (response.getList() != null) {
                                if (response.getList().size() > 0) {
                                    showOlidTips.setVisibility(View.GONE);
                                    shopList.addAll(response.getList());
                                } else {
                                    showOlidTips.setVisibility(View.VISIBLE);
                                }
                                // pageNumber is compared with the response count. For example,
                                // with count 3, page 1 keeps pull-up loading on, and page 3 turns
                                // it off. The "2" branch leaves this setting unchanged.
                                if (pageNumber < response.getCount()) {
                                    vlist.setPullLoadEnable(true);
                                } else {
                                    vlist.setPullLoadEnable(false);
                                }
                            } else {
                                showOlidTips.setVisibility(View.VISIBLE);
                                vlist.setPullLoadEnable(false);
                            }
                            break;
                        case "2":
                            if (response.getList() != null) {
                                shopList.addAll(response.getList());
                            }
                            break;
                    }
                    enGoodsAdapter.notifyDataSetChanged();
                }else{
                    showOlidTips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // The indicators stop, and a failed next page is asked for again on the next pull.
                onLoad();
                if (refreshType.equals("2")) {
                    pageNumber -= 1;
                }
                ToastUtils.show(msg);
            }
        });
    }
    //商品评价的标签
    public void getTabs() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.evaluate_token,""));
        AccountSerive.getTabs(context, params, new ResponseCallback<TableModel>() {
            @Override
            public void onSuccess(TableModel response) {
                if (response.getList()!=null){
                    tableList.clear();
                    TableModel tableModel = new TableModel();
                    tableModel.setName("全部");
                    tableModel.setKeycode("-1");
                    tableList.addAll(response.getList());
                    tableList.add(0,tableModel);
                    enTableAdapter.flag = 0;
                    enTableAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }
    //条目点击
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //改变条目状态
            pageNumber = 1;
            TableModel tableModel = tableList.get(position);
            enTableAdapter.flag = position;
            enTableAdapter.notifyDataSetChanged();
            if (tableModel.getKeycode().equals("-1")){
                key = "";
            }else{
                key = tableModel.getKeycode();
            }
            getcommentList("1");
        }
    };
    /**
     * The same code is used for the request and for matching the result in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Returns true when the permission is already granted. Otherwise it starts the system request
     * and returns false, so the caller stops and the answer arrives in onRequestPermissionsResult.
     */
    public boolean  checkReadPermission(String permission,int requestCode){
        boolean result = true;
        if (ContextCompat.checkSelfPermission(GoodsEventActivity.this,permission)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(GoodsEventActivity.this,new String[]{permission},requestCode);
            result = false;
        }
        return result ;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial shows a toast. A grant, or an empty permissions array, runs call again, and
        // call rechecks the permission before dialing.
        if (requestCode == REQUEST_CALL_PERMISSION){
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
                Toast.makeText(GoodsEventActivity.this,"请允许拨号权限后再试",Toast.LENGTH_SHORT).show();
            }else{
                call("tel:"+linkphone);
            }
        }
    }
    //拨打电话
    public void call(String url) {
        if(checkReadPermission(Manifest.permission.CALL_PHONE,REQUEST_CALL_PERMISSION)){
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
            startActivity(intent);
        }
    }
}
