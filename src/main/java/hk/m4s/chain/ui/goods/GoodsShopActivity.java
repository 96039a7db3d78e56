/*
 * Shows one shop's page: a header with name, rating, goods count and logo, an ad banner, a goods
 * grid with three type tabs, and a cart-count badge, all filled from network callbacks. onCreate
 * reads the "keycode" extra, then findBaseView binds views and adapters and calls getIndex. The
 * first tab is selected before its listener is attached, so the first goods request comes from
 * getIndex's success path, not from the tabs. Later tab switches set state and reload the goods.
 * onResume recounts the badge through findShopingByUser, and onScrollChanged restyles the title
 * bar past a fixed scroll depth.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.CustomSnapHelper;
import dalrevel.view.InnerGridView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.CarShopLikeAdapter;
import hk.m4s.chain.ui.adapter.GoodsAdapter;
import hk.m4s.chain.ui.adapter.GoodsShopAdapter;
import hk.m4s.chain.ui.model.GoodsCarModel;
import hk.m4s.chain.ui.model.HomeIconInfo;
import hk.m4s.chain.ui.model.ShopModel;
import hk.m4s.chain.ui.service.GoodsSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * GoodsShopAdapter.Listeners supplies addCar, which the grid adapter calls, and
 * ObservableScrollViewCallbacks supplies the scroll hooks for car_scrollview.
 */
public class GoodsShopActivity extends BaseAc implements View.OnClickListener, GoodsShopAdapter.Listeners, ObservableScrollViewCallbacks {
    private TextView allBtn;
    private List<View> mPagerList;
    private List<HomeIconInfo> mPagerOneData = new ArrayList<>();
    private InnerGridView shopGrid;

    private Context context;
    private LayoutInflater inflater;

    /**
     * The adapters hold these same list objects, so they must be cleared and refilled in place;
     * reassigning them would leave the adapters showing the old lists. likeList and carList are
     * static, shared by every instance; guessList belongs to this page, so a second shop page
     * opened on top does not change the goods this one shows and opens.
     */
    public static List<ShopModel.ListRecommendBean> likeList = new ArrayList<>();
    public List<ShopModel.GoodsBean> guessList = new ArrayList<>();
    public static List<ShopModel.GoodsBean> carList = new ArrayList<>();

    private GoodsAdapter goodsAdapter;
    private GoodsShopAdapter goodsTwoAdapter;

    private InnerGridView car_shop_like;
    private InnerGridView car_guess_like;
    private LinearLayout car_shop_grid;
    private ObservableScrollView car_scrollview;
    private RecyclerView rv;
    private LinearLayout shopIndex;
    private LinearLayout twoShop;
    private CarShopLikeAdapter carShopLikeAdapter;
    private Banner banner;
    private TabLayout tabLayout;
    /**
     * Sent as the "type" parameter of getGoods. The tab handler sets 1 for all goods, 2 for new
     * arrivals and 3 for hot sellers; 1 matches the tab selected at start.
     */
    int state = 1;//设置商品类型



    WebView webView;

    private TabLayout tabs;
    private int height;
    /**
     * Set to 260 in findBaseView and combined with mActionBarSize to give the scroll depth at
     * which the title bar changes.
     */
    private int mFlexibleSpaceImageHeight;
    private int pageCount;
    private int pageSize = 4;
    private int curIndex = 0;
    private RelativeLayout search_backgroud;
    private RelativeLayout flashSale;
    private ImageView shopping_car;
    private static final boolean TOOLBAR_IS_STICKY = true;

    private ImageView shopBack; //返回
    private ImageView searchImg; //搜索
    private ImageView shopLogo;//Logo
    private TextView shopName;
    private TextView shopGoodsNum;
    private TextView carNum;
    private TextView shopEnNum;
    private TextView lookMore; //查看更多
    private TextView device_id;
    private List<ShopModel.DataBean.ImgListBean> adList=new ArrayList<>(); // 广告 轮播图
    private LinearLayout click_select;
    private LinearLayout shopTitleBar;
    private LinearLayout titleBar;
    /**
     * Sent as "keycode" to companyInfo and as "shopId" to companyGoods. It is null if the starting
     * intent had no such extra.
     */
    private String keycode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_goods_shop);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        hiddenHeader();
        // This must be read before initView, because findBaseView ends by calling getIndex, which
        // sends keycode.
        keycode=getIntent().getStringExtra("keycode");
        initView();
    }




    private void initView() {
        // context and inflater are set first because the adapters and network calls made in
        // findBaseView use context.
        context = this;
        inflater = LayoutInflater.from(context);
        findBaseView();
        AppManager.getAppManager().addActivity(this);

    }


    private void findBaseView() {
        car_scrollview = (ObservableScrollView) findViewById(R.id.car_scrollview);
        // Without this registration, onScrollChanged would never be called and the title bar would
        // keep its starting style.
        car_scrollview.setScrollViewCallbacks(this);
        banner = (Banner) findViewById(R.id.banner);
        mFlexibleSpaceImageHeight = 260;
        // This overrides the field's initial 60. The threshold becomes 260 - 55 = 205, compared
        // directly with scrollY in pixels, without scaling for screen density.
        mActionBarSize = 55;


        mToolbarColor = getResources().getColor(R.color.bg_toolbars);
        tabLayout = (TabLayout) findViewById(R.id.tab);

        shopIndex = findViewById(R.id.shopIndex);
        twoShop = findViewById(R.id.twoShop);
        // showShopIndex is declared lower down, next to the scroll fields.
        showShopIndex = (LinearLayout) findViewById(R.id.showShopIndex);
        car_shop_grid = (LinearLayout) findViewById(R.id.car_shop_grid);
        car_shop_like = (InnerGridView) findViewById(R.id.car_shop_like);
        car_guess_like = (InnerGridView) findViewById(R.id.car_guess_like);
        shopGrid = (InnerGridView) findViewById(R.id.shopGrid);
        rv = (RecyclerView) findViewById(R.id.rv);
        shopBack = (ImageView) findViewById(R.id.shopBack);
        searchImg = (ImageView) findViewById(R.id.searchImg);

        shopLogo = (ImageView) findViewById(R.id.shopLogo);
        allBtn = (TextView) findViewById(R.id.allBtn);
        shopName = (TextView) findViewById(R.id.shopName);
        shopGoodsNum = (TextView) findViewById(R.id.shopGoodsNum);
        search_backgroud = (RelativeLayout) findViewById(R.id.search_backgroud);
        carNum = (TextView) findViewById(R.id.carNum);
        lookMore = (TextView) findViewById(R.id.lookMore);
        device_id = (TextView) findViewById(R.id.device_id);
        shopEnNum = (TextView) findViewById(R.id.shopEnNum);
        /**
         * 购物车
         */
        shopping_car = (ImageView) findViewById(R.id.shopping_class);


        click_select=findViewById(R.id.click_select);
        shopTitleBar=findViewById(R.id.shopTitleBar);
        titleBar=findViewById(R.id.titleBar);

        //添加快抢
        flashSale = (RelativeLayout) findViewById(R.id.flashSale);
        // Horizontal row; the snap helper settles scrolling on a single item.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CustomSnapHelper linearSnapHelper = new CustomSnapHelper();
        linearSnapHelper.attachToRecyclerView(rv);
        //商品列表

        carShopLikeAdapter = new CarShopLikeAdapter(context, likeList);
        // This adapter shares the static likeList by reference, so any instance that refills that
        // list changes what every shop page shows here.
        car_shop_like.setAdapter(carShopLikeAdapter);

        // Bound to guessList, which getGoods empties and refills in place before notifying this
        // adapter.
        goodsTwoAdapter = new GoodsShopAdapter(context, guessList);
        shopGrid.setAdapter(goodsTwoAdapter);
        // clickItems indexes guessList by the grid position, which stays valid because the grid's
        // adapter is backed by that same list.
        shopGrid.setOnItemClickListener(clickItems);


        /**
         * 搜索
         */
        click_select.setOnClickListener(this);
        // The cart icon's view id is R.id.shopping_class, so onClick handles it under that case,
        // not under a shopping_car id.
        shopping_car.setOnClickListener(this);
        flashSale.setOnClickListener(this);

        //设置查看更多点击商品事件处理
        lookMore.setOnClickListener(this);
        car_shop_grid.setOnClickListener(this);
        allBtn.setOnClickListener(this);
        shopBack.setOnClickListener(this);

        //添加tab选择
        tabLayout.addTab(tabLayout.newTab().setText("全部商品"), true);
        tabLayout.addTab(tabLayout.newTab().setText("新品上架"));
        tabLayout.addTab(tabLayout.newTab().setText("热卖商品"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each position makes twoShop visible, sets the type code and requests goods.
                // Re-tapping the current tab does nothing, because onTabReselected is empty.
                if (tab.getPosition() == 0) {
                    twoShop.setVisibility(View.VISIBLE);
                    state = 1;
                    getGoods();
                } else if (tab.getPosition() == 1) {

                    twoShop.setVisibility(View.VISIBLE);
                    state = 2;
                    getGoods();
                } else if (tab.getPosition() == 2) {
                    twoShop.setVisibility(View.VISIBLE);
                    state = 3;
                    getGoods();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
        // Called last, after goodsTwoAdapter is bound, because getIndex's success path calls
        // getGoods, and that notifies the adapter.
        getIndex();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the page, for example back from GoodsCarActivity, so the
        // badge follows cart changes made elsewhere.
        findShopingByUser();
    }

    @Override
    public void onClick(View view) {
        // Only four ids act: back, search, cart and car_shop_grid, and car_shop_grid does nothing.
        // Other registered views fall through to default with no effect.
        switch (view.getId()) {

            case R.id.shopBack:
                finish();
                break;
            case R.id.car_shop_grid:
                break;
            case R.id.click_select:
                startActivity(new Intent(this,SearchActivity.class));
                break;
            case R.id.shopping_class:
                startActivity(new Intent(this,GoodsCarActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 获取店铺信息
     */
    public void getIndex(){
        Map<String,Object> map=new HashMap<>();
        map.put("device_type", Constant.device_type);
        // When no value is stored, the user id and token default to empty strings.
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("keycode",keycode);
        // onError is empty, so on failure the header stays blank and getGoods is not called. The
        // grid stays empty until the user picks another tab.
        GoodsSerive.companyInfo(context, map, new ResponseCallback<ShopModel.DataBean>() {
            @Override
            public void onSuccess(ShopModel.DataBean data) {
                shopName.setText(data.getName());
                shopEnNum.setText(data.getEvaluateRate());
                // The label text means "goods count:", followed by the server value.
                shopGoodsNum.setText("商品数量:"+data.getGoodsNum());
                // If Glide throws here, the stack trace is printed and the logo is left as it was.
                // The rest of the header and the banner still load.
                try{
                    Glide.with(context).load(data.getLogoX()).asBitmap().into(shopLogo);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The banner is only set up when an image list arrives. adList is cleared and
                // refilled in place, so earlier ads are replaced, not added to.
                if(data.getImgList()!=null){
                    adList.clear();
                    adList.addAll(data.getImgList());
                    banner.setIndicatorGravity(7);
                    // The loader casts each banner entry to ImgListBean, so setImages must receive
                    // that type.
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(adList);
                    banner.start();
                }
                // Chained here so that goods load only after shop info succeeds, using the current
                // state, which is 1 at start.
                getGoods();
            }
            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
            }
        });

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }


    /**
     * 获取对应类型商品
     */
    public void getGoods() {

        Map<String, Object> map = new HashMap<>();


        map.put("device_type", Constant.device_type);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        // The shop key is sent as "shopId" here but as "keycode" in getIndex.
        map.put("shopId",keycode);
        // The type code is sent as a string; for example, state 3 gives "3".
        map.put("type", "" + state);
        GoodsSerive.companyGoods(context, map, new ResponseCallback<ShopModel>() {
            @Override
            public void onSuccess(ShopModel shopModel) {
                // The list is cleared before the null checks, but the adapter is notified only
                // when shopModel is non-null. A null goods list leaves the grid empty after
                // notifying.
                guessList.clear();
                if(shopModel!=null){
                    if(shopModel.getGoods()!=null){
                        guessList.addAll(shopModel.getGoods());
                    }
                    goodsTwoAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {

            }
        });
    }

    /**
     * 点击事件
     */
    AdapterView.OnItemClickListener clickItems = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // If guessList is refilled while the grid still shows old rows, the position is read
            // from the new contents.
            ShopModel.GoodsBean data = guessList.get(position);
            Intent intent=new Intent(GoodsShopActivity.this,GoodsEventActivity.class);
            // The goods id is passed as a string extra under "goods_id".
            intent.putExtra("goods_id", ""+data.getGoodsId());
            startActivity(intent);
        }
    };

    @Override
    public void addCar(ShopModel.GoodsBean goods) {
        // The goods are appended to the static carList, so counts build up across shop pages and
        // the same goods added twice count twice. For example, a third add shows "3", with no 99
        // cap. The next onResume replaces the badge with the server count.
        carList.add(goods);
        carNum.setVisibility(View.VISIBLE);
        carNum.setText("" + carList.size());
    }


    /**
     * Serves ready-made views. instantiateItem adds the view at a position and returns that view
     * as its key, destroyItem removes the same view, and isViewFromObject compares by identity.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private List<View> mViewList;

        public ViewPagerAdapter(List<View> viewList) {

            super();
            this.mViewList = viewList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));

            return mViewList.get(position);
        }


        @Override
        public int getCount() {
            // A null list counts as zero pages instead of failing.
            if (mViewList == null) {
                return 0;
            }
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    private static final float MAX_TEXT_SCALE_DELTA = 0.3F;
    private int mActionBarSize=60;
    private int mPrevScrollY;
    private int mToolbarColor;
    private LinearLayout showShopIndex;
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        // With the values from findBaseView, maxScroll is 205. At scrollY 205 or more the bar
        // turns dark and the search box gets a background. Below that, the background is removed
        // and the back and search icons are reset.
        int maxScroll = mFlexibleSpaceImageHeight - mActionBarSize;
        if (scrollY >= maxScroll) {
            shopTitleBar.setBackgroundColor(Color.parseColor("#1a1a24"));
            click_select.setBackgroundResource(R.drawable.btn_empy_backroud);
            device_id.setTextColor(Color.parseColor("#ffffff"));
        }else{
            // Resource id 0 clears the background, showing the content behind the bar.
            shopTitleBar.setBackgroundResource(0);
            shopBack.setImageResource(R.mipmap.backbtn);
            searchImg.setImageResource(R.mipmap.searchbtn_img);
            device_id.setTextColor(Color.parseColor("#ffffff"));

        }
    }

    /**
     * Counts the user's cart lines on the server and shows the count on the badge. The user id is
     * sent under the key "userKey", unlike the "userId" key used elsewhere here.
     */
    public void findShopingByUser() {
        Map<String, Object> map = new HashMap<>();

        map.put("device_type", Constant.device_type);
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        GoodsSerive.findShopingByUser(context, map, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel data) {
                List<GoodsCarModel.ListBean> items=new ArrayList<>();
                if (data != null) {
                    if(data.getList()!=null){
                        if (data.getList().size() > 0) {
                            // The badge is made visible first and may be hidden again below if no
                            // line qualifies.
                            carNum.setVisibility(View.VISIBLE);
                            for (GoodsCarModel.ListBean goods : data.getList()) {
                                // A line counts only if if_delete is non-null and not "1", and
                                // store parses to more than 0. For example, entries with if_delete
                                // "1", store "0" and store "5" give a count of 1.
                                if (goods.getIf_delete() != null) {
                                    if (!goods.getIf_delete().equals("1")) {
                                        if (Integer.parseInt(goods.getStore()) > 0) {
                                            items.add(goods);
                                        }
                                    }
                                }

                            }
                            int size = items.size();
                            if (size > 0) {
                                carNum.setVisibility(View.VISIBLE);
                                // The displayed count is capped at two digits; for example, 150
                                // qualifying lines show "99".
                                if (size > 99){
                                    carNum.setText("99");
                                }else{
                                    carNum.setText( "" + size);
                                }

                            } else {
                                carNum.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty list, a null list or null data all hide the badge. onError
                            // leaves it as it was.
                            carNum.setVisibility(View.GONE);
                        }
                    }else{
                        carNum.setVisibility(View.GONE);
                    }

                }else{
                    carNum.setVisibility(View.GONE);
                }
            }
            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {

            }
        });
    }
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Banner entries are ImgListBean objects, not URLs; only their ad image address is
            // loaded. A null entry leaves the ImageView unchanged.
            ShopModel.DataBean.ImgListBean img= (ShopModel.DataBean.ImgListBean) path;

            if(img!=null){
                Glide.with(context).load(img.getAdImage()).into(imageView);
            }

        }
    }
}
