/*
 * Shop home screen that fills a scrolling page from one index request: an ad banner, paged grids
 * of category icons and a grid of goods lists, plus a cart badge. Setup runs in onActivityCreated,
 * which wires the views, registers for EventBus events and then starts both the index request and
 * the cart-count request. The badge count comes from the server's cart list. It is refreshed after
 * a cart insert succeeds and whenever a GoodsEventMessage arrives. The static goods lists are
 * shared with the adapters built on them, so they are changed in place and the adapters notified,
 * never replaced.
 */
package hk.m4s.chain.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.ContentViewPager;
import dalrevel.view.GradationScrollView;
import dalrevel.view.InnerGridView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.CarShopLikeAdapter;
import hk.m4s.chain.ui.adapter.GoodsAdapter;
import hk.m4s.chain.ui.adapter.HomeGridViewAdapter;
import hk.m4s.chain.ui.event.GoodsEventMessage;
import hk.m4s.chain.ui.goods.GoodsCarActivity;
import hk.m4s.chain.ui.goods.GoodsEventActivity;
import hk.m4s.chain.ui.goods.GoodsShopActivity;
import hk.m4s.chain.ui.goods.MyCenterAc;
import hk.m4s.chain.ui.goods.SearchActivity;
import hk.m4s.chain.ui.goods.ShopClassificationActivity;
import hk.m4s.chain.ui.model.GoodsCarModel;
import hk.m4s.chain.ui.model.GoodsModel;
import hk.m4s.chain.ui.model.HomeIconInfo;
import hk.m4s.chain.ui.model.ShopModel;
import hk.m4s.chain.ui.service.GoodsSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the header buttons and as the GoodsAdapter listener that receives
 * add-to-cart requests from the goods grid.
 */
public class CarShopFragment extends Fragment implements View.OnClickListener , GoodsAdapter.Listeners{

    private LayoutInflater inflater;
    private Context context;
    private GradationScrollView carScrollView;
    private Banner  banner;
    private InnerGridView car_shop_like;
    private  InnerGridView car_guess_like;
    private ContentViewPager viewpager;
    private RelativeLayout search_backgroud;
    private CarShopLikeAdapter carShopLikeAdapter;
    private  GoodsAdapter goodsAdapter;
    private ImageView  mainCenter;
    private ImageView  shopping_car;
    /**
     * Static lists outlive any one fragment instance. They are shared by every CarShopFragment,
     * and their contents persist until cleared or added to again.
     */
    public static List<ShopModel.ListRecommendBean> likeList = new ArrayList<>();
    /**
     * Backs goodsAdapter and the click handler below. Item positions in the grid map straight onto
     * indexes in this list.
     */
    public static List<ShopModel.ListGoodsBean> guessList = new ArrayList<>();
    /**
     * Holds the goods added in this session. Its size gives the badge a number at once, before the
     * server count replaces it.
     */
    public static List<ShopModel.ListGoodsBean> carList = new ArrayList<>();
    private TextView carNum;
    private LinearLayout click_select;
    private ImageView catagBtn;
    private ImageView leftBtn;
    private ImageView rightBtn;
    private TextView lookMore;
    /**
     * Holds one inflated icon grid per page. It is rebuilt on each index response.
     */
    private List<View> mPagerList;
    private  RelativeLayout flashSale;
    /**
     * Holds the category icons across all pages. Each page grid reads its slice of the list by
     * page number and pageSize.
     */
    private List<HomeIconInfo> mPagerOneData = new ArrayList<HomeIconInfo>();
    private int pageCount;
    /**
     * Sets the number of icons per pager page. It is used for both the page count and the index
     * offset when an icon is tapped.
     */
    private int pageSize = 10;
    private int curIndex = 0;
    /**
     * Holds the banner items in display order. The banner click uses its position to pick from
     * this list, so it must match what was passed to banner.setImages.
     */
    private List<ShopModel.ListAdGoodsBean> adList = new ArrayList<>();
    AdapterView.OnItemClickListener clickItems = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes guessList directly, which is valid only while the adapter still
            // shows that same list.
            ShopModel.ListGoodsBean bean = guessList.get(position);
            Intent intent = new Intent(getActivity(), GoodsEventActivity.class);
            intent.putExtra("goods_id", bean.getKeycode());
            startActivity(intent);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.car_shop_fragment_layout, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Views are looked up through the activity here, not in onCreateView, because initView relies
     * on this fragment's layout already being attached to the activity's hierarchy.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        context = getActivity();
        inflater = LayoutInflater.from(context);
        // Finding views also wires listeners and fires both network requests, so it runs once for
        // each activity creation.
        findBaseView();
   }

    private void findBaseView() {
        // Every lookup goes through getActivity().findViewById. An id that also appears elsewhere
        // in the activity would resolve to whichever view the activity finds first.
        carScrollView = (GradationScrollView) getActivity().findViewById(R.id.car_scrollview);
        banner = (Banner) getActivity().findViewById(R.id.banner);
        viewpager = (ContentViewPager) getActivity().findViewById(R.id.viewpager);
        car_guess_like = (InnerGridView) getActivity().findViewById(R.id.car_guess_like);
        search_backgroud = (RelativeLayout) getActivity().findViewById(R.id.search_backgroud);
        carNum = (TextView) getActivity().findViewById(R.id.carNum);
        mainCenter = (ImageView)getActivity().findViewById(R.id.mainCenter);
        shopping_car = (ImageView)getActivity().findViewById(R.id.shopping_car);
        catagBtn = (ImageView)getActivity().findViewById(R.id.catagBtn);
        click_select = (LinearLayout)getActivity().findViewById(R.id.click_select);
        // The adapter shares the static list rather than a copy, so later clear/addAll calls show
        // up after notifyDataSetChanged.
        carShopLikeAdapter = new CarShopLikeAdapter(context, likeList);
        goodsAdapter = new GoodsAdapter(context, guessList);
        car_guess_like.setAdapter(goodsAdapter);
        goodsAdapter.setLoadingListener(this);
        car_guess_like.setOnItemClickListener(clickItems);
        click_select.setOnClickListener(this);
        shopping_car.setOnClickListener(this);
        catagBtn.setOnClickListener(this);
        mainCenter.setOnClickListener(this);
        // The check guards against double registration, which EventBus would reject if initView
        // ran again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        carScrollView.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Near the top, the header is transparent with the default icons. Past 100 px it
                // switches to a solid dark background with white icons. For example, y=50 gives
                // transparent and y=400 gives the dark style. The branch at 860 and above applies
                // the same style as the middle range.
                if (y < 100) {
                    search_backgroud.setBackgroundColor(Color.parseColor("#00000000"));
                    catagBtn.setImageResource(R.mipmap.homecagbtn_img);
                    shopping_car.setImageResource(R.mipmap.maincar);
                    mainCenter.setImageResource(R.mipmap.main_center);
                }else if(y >= 100 && y < 860){
                    search_backgroud.setBackgroundColor(Color.parseColor("#1a1a24"));
                    catagBtn.setImageResource(R.mipmap.homecagbtnwhite);
                    shopping_car.setImageResource(R.mipmap.maincarwhite);
                    mainCenter.setImageResource(R.mipmap.main_shopwhite);
                }else{
                    search_backgroud.setBackgroundColor(Color.parseColor("#1a1a24"));
                    catagBtn.setImageResource(R.mipmap.homecagbtnwhite);
                    shopping_car.setImageResource(R.mipmap.maincarwhite);
                    mainCenter.setImageResource(R.mipmap.main_shopwhite);
                }
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner positions follow adList order. The shop activity gets the ad's goods id
                // and its shop id under the extra "keycode".
                ShopModel.ListAdGoodsBean bean = adList.get(position);
                    Intent intent = new Intent(getActivity(), GoodsShopActivity.class);
                    intent.putExtra("goods_id", bean.getGoods_id());
                    intent.putExtra("keycode",bean.getShopId());
                    startActivity(intent);
            }
        });
        // Both requests run in parallel. Neither waits on the other, and each callback touches
        // only its own views.
        findShopingByUser();
        getIndex();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_select:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.catagBtn:
                Intent catga = new Intent(getActivity(), ShopClassificationActivity.class);
                startActivity(catga);
                break;
            case R.id.shopping_car:
                Intent cars = new Intent(getActivity(), GoodsCarActivity.class);
                startActivity(cars);
                break;
            case R.id.mainCenter:
                Intent center = new Intent(getActivity(), MyCenterAc.class);
                startActivity(center);
                break;
        }
    }

/**
 * Posts the user id and token stored in shared preferences, with "" when absent, and rebuilds the
 * banner, icon pages and goods grid from the response. An error leaves the screen unchanged.
 */
public void getIndex(){
    Map<String, Object> params = new HashMap<>();
    params.put("device_type", Constant.device_type);
    params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
    params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
    GoodsSerive.index(context, params, new ResponseCallback<ShopModel>() {
        @Override
        public void onSuccess(ShopModel data) {
            // guessList is cleared first, before any null check on the response, and the grid told.
            guessList.clear();
            goodsAdapter.notifyDataSetChanged();
            if(data!=null){
                if(data.getAdShowList()!=null){
                    adList.clear();
                    adList.addAll(data.getAdShowList());
                    // The banner reads each image from the beans themselves through
                    // GlideImageLoader, so it gets the bean list, not URL strings.
                    banner.setIndicatorGravity(7);
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(adList);
                    banner.start();
                }
                if(data.getOneTypeList()!=null){
                    // Adds a fresh list of pages each time, so a repeated response does not pile
                    // up old page views.
                    mPagerList =  new ArrayList<View>();
                    mPagerOneData.clear();
                    for(int i=0;i<data.getOneTypeList().size();i++){
                        HomeIconInfo icon = new HomeIconInfo(data.getOneTypeList().get(i).getName(),data.getOneTypeList().get(i).getIcon(),data.getOneTypeList().get(i).getCid());
                        // mPagerOneData is cleared above, so a second call does not repeat icons.
                        mPagerOneData.add(icon);
                    }
                    // The page count rounds up so a partly full last page still gets a grid. For
                    // example, 23 icons with pageSize 10 gives ceil(2.3) = 3 pages, and 0 icons
                    // gives 0 pages.
                    pageCount = (int) Math.ceil(mPagerOneData.size() * 1.0 / pageSize);
                    for (int i = 0; i < pageCount; i++) {
                        // A final copy of the loop index is needed because the anonymous listener
                        // below captures it.
                        final int page = i;
                        InnerGridView grid = (InnerGridView) inflater.inflate(R.layout.home_gridview, viewpager, false);
                        // Each adapter gets the whole icon list along with its page number and
                        // page size, and shows its own slice from those.
                        grid.setAdapter(new HomeGridViewAdapter(context, mPagerOneData, i, pageSize));
                        mPagerList.add(grid);
                        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // offset by the page this grid shows
                                int index = position + page * pageSize;
                                // For example, with pageSize 10, a tap on position 1 of page 2
                                // reads index 21.
                                HomeIconInfo bean = mPagerOneData.get(index);
                                Intent intent = new Intent(getActivity(), SearchActivity.class);
                                intent.putExtra("typeId",bean.getId());
                                intent.putExtra("type","2");
                                intent.putExtra("brandName",bean.getIconName());
                                startActivity(intent);
                            }
                        });
                    }
                    // A new adapter is set on every response, so the pager always shows the newly
                    // built page list.
                    viewpager.setAdapter(new ViewPagerAdapter(mPagerList));
                }
                if(data.getNewSGoodslList()!=null){
                    // Goods are added only when the response has a non-null list. Otherwise the
                    // grid stays empty after the clear above.
                    guessList.addAll(data.getNewSGoodslList());
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onError(Response response, int errorCode, String msg, Exception ex) {

        }
    });
}


    @Override
    public void addCar(ShopModel.ListGoodsBean listGoodsBean) {
        carList.add(listGoodsBean);
        carNum.setVisibility(View.VISIBLE);
        carNum.setText(carList.size()+"");
        getGoodsInsert(listGoodsBean);
    }

    /**
     * Sends one cart insert for the bean's goods, shop, spec and quantity; on success the badge is
     * reloaded from the server's cart, in place of the session's own count, and a failure is ignored.
     */
    public void getGoodsInsert(ShopModel.ListGoodsBean bean){
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        // This request sends the user id under "userKey", whereas the index request uses "userId".
        params.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("goodsId", bean.getGoods_id());
        params.put("shopId", bean.getShop_idX());
        params.put("goodSkuId", bean.getSpec_id());
        params.put("count", bean.getGoods_number());
        GoodsSerive.getGoodsInsert(context, params, new ResponseCallback<GoodsModel>() {
            @Override
            public void onSuccess(GoodsModel data) {
                findShopingByUser();
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception ex) {

            }
        });
    }

    /**
     * Fetches the user's cart and sets the badge to the number of live in-stock entries. A null,
     * missing or empty list hides the badge, and a failed request leaves it as it was.
     */
    public void findShopingByUser(){
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        GoodsSerive.findShopingByUser(context, params, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel data) {
                // Collects only the entries that pass both filters below. Only these are counted.
                List<GoodsCarModel.ListBean> counted = new ArrayList<>();
                if(data!=null){
                    if(data.getList()!=null){
                        if(data.getList().size()>0){
                            carNum.setVisibility(View.VISIBLE);
                            for(GoodsCarModel.ListBean bean:data.getList()){
                                // An entry counts only when its delete flag is present and not
                                // "1". A null flag excludes it.
                                if(bean.getIf_delete()!=null&&!bean.getIf_delete().equals("1")){
                                    // The store value must parse as an integer. A non-numeric or
                                    // null value throws NumberFormatException inside this
                                    // callback. Only stock above zero counts.
                                    if(Integer.parseInt(bean.getStore())>0){
                                        counted.add(bean);
                                    }
                                }
                            }
                            int size = counted.size();
                            // The count is capped for display. For example, 120 counted entries
                            // show "99". Visibility was already set to VISIBLE above.
                            if(size>99){
                                carNum.setText("99");
                            }else if(size==0){
                                // The list had entries, but none passed the filters, so the badge
                                // is hidden.
                                carNum.setVisibility(View.GONE);
                            }else{
                                carNum.setVisibility(View.VISIBLE);
                                carNum.setText(size+"");
                            }
                        }else{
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
            public void onError(Response response, int errorCode, String msg, Exception ex) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters only if registered, which pairs with the guarded register in findBaseView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Events are delivered on the main thread, so the callback chain that updates carNum starts
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void take(GoodsEventMessage message) {
        findShopingByUser();
    }
    /**
     * Loads banner images for the banner library. The "path" it receives is each element passed to
     * banner.setImages, here an ad bean.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast relies on banner.setImages having been given adList. Any other element type
            // would throw ClassCastException.
            ShopModel.ListAdGoodsBean bean = (ShopModel.ListAdGoodsBean) path;
            if (bean != null) {
                // The same logo appears while loading and when loading fails. A null bean leaves
                // the ImageView untouched.
                Glide.with(context)
                        .load(bean.getImg())
                        .placeholder(R.mipmap.sebei_logo)
                        .error(R.mipmap.sebei_logo)
                        .into(imageView);
            }
        }
    }

    /**
     * Pager adapter over a fixed list of prebuilt views. Each page's key object is the view
     * itself.
     */
    class ViewPagerAdapter extends PagerAdapter{

        private List<View> mViewList;

        public ViewPagerAdapter (List<View> mViewList) {
            this.mViewList = mViewList;
        }
        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mViewList == null ? 0 : mViewList.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Uses identity comparison, which works because instantiateItem returns the same view
            // it adds.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view at this position but keeps it in the list, so it can be added again
            // when the page comes back.
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    }
}
