/*
 * Robolectric tests of the mall screens against an in-process server: the home tab, categories,
 * keyword search with sorting and filters, goods detail with reviews, following, calling the shop
 * and coupons, the spec picker, shop and brand pages with paging, and the cart. Each test seeds or
 * looks up catalogue data in server.state through goods, sku and addLine, opens a screen with an
 * intent, waits for the asynchronous load, and reads what the user would see through the row and
 * texts helpers. Screens that another screen starts are taken from the shadow's next started
 * intent and opened by hand, with results passed back through receiveResult. Tests that add goods
 * or reviews to the shared state undo those additions in a finally block, even when an assertion
 * fails.
 */
package hk.m4s.chain.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import android.support.design.widget.TabLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import chainserver.State;
import chainserver.StubServer;
import dalrevel.cache.CacheManager;
import dalrevel.view.listview.VListView;
import hk.m4s.chain.MainActivity;
import hk.m4s.chain.R;
import hk.m4s.chain.TestSupport;
import hk.m4s.chain.ui.event.GoodsEventMessage;
import hk.m4s.chain.ui.fragment.CarShopFragment;
import hk.m4s.chain.ui.goods.GoodsCarActivity;
import hk.m4s.chain.ui.goods.GoodsCoolectActivity;
import hk.m4s.chain.ui.goods.GoodsEventActivity;
import hk.m4s.chain.ui.goods.GoodsShopActivity;
import hk.m4s.chain.ui.goods.OrderSureActivity;
import hk.m4s.chain.ui.goods.SearchActivity;
import hk.m4s.chain.ui.goods.ShopBrandActivity;
import hk.m4s.chain.ui.goods.ShopClassificationActivity;
import me.gujun.android.taggroup.TagGroup;

import static hk.m4s.chain.TestSupport.next;
import static hk.m4s.chain.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 34 to 43: the mall home, categories, search, goods detail, follow, service, coupons, specs, shop, cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * Replaced before every test by setUp; its state is both the data the screens load and what
     * the assertions inspect.
     */
    private StubServer server;
    /**
     * Set only by signIn, so it stays null in tests that never sign in; those tests do not touch
     * the cart, follows or footprints.
     */
    private State.User user;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** Signs a new user in as the login screen would (token, user id, evaluate token). */
    private void signIn(String phone) {
        // Every user these tests create gets the same password.
        user = TestSupport.signIn(server.state.addUser(phone, "abc123"));
    }

    private State.Goods goods(String name) {
        // Linear scan by exact name; the first match wins, and an unknown name fails the test with
        // that name as the message.
        for (State.Goods g : server.state.goods.values()) if (g.name.equals(name)) return g;
        throw new AssertionError(name);
    }

    private State.Sku sku(String name, String spec) {
        // Matches the spec string exactly, such as "红色,M", in the goods' sku list.
        for (State.Sku k : goods(name).skus) if (k.specJson.equals(spec)) return k;
        throw new AssertionError(spec);
    }

    private State.CartLine addLine(String name, String spec, int count) {
        State.CartLine c = new State.CartLine();
        // Each cart line gets a fresh id from the server's id source, so lines never collide.
        c.id = server.state.mallId();
        c.goodsId = goods(name).id;
        c.skuId = sku(name, spec).id;
        c.count = count;
        // Inserted at the front: after the charger, shirt and phone are added in that order, the
        // cart lists phone, shirt, charger.
        server.state.cart(user).add(0, c);
        return c;
    }

    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The row view the list's adapter builds for a position, as the list would show it. */
    private static View row(AdapterView<?> list, int position) {
        // A fresh row view, built with no view to recycle, as the adapter would build it for that
        // position.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of every row the list's adapter holds. */
    private static List<String> rowTexts(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        // Concatenates the texts of every row in adapter order, not just the rows on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(texts(row(list, i)));
        return out;
    }

    /** Every text under the view, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only visible TextViews are kept, and buttons count because they extend TextView;
        // children are walked depth first.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Recurses into every child, so a row's nested layouts contribute their texts in
            // order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void mallHomeShowsCatalogueAddsToCartAndCountsTheBadge() throws Exception {
        signIn("13900000901");
        addLine("宜家台灯", "白色", 1);
        // Built through a controller so the test can destroy the activity later and check the
        // EventBus registration.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        MainActivity main = home.get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        final GridView grid = (GridView) main.findViewById(R.id.car_guess_like);
        final TextView badge = (TextView) main.findViewById(R.id.carNum);
        // Five catalogue tiles, and a badge of 1 from the cart line seeded before the screen
        // opened.
        TestSupport.await(() -> grid.getAdapter().getCount() == 5 && "1".equals(badge.getText().toString()));
        View first = row(grid, 0);
        assertEquals("宜家台灯", ((TextView) first.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("149 AVC", ((TextView) first.findViewById(R.id.goods_price)).getText().toString());
        // The view pager's first page is the category icon grid; icon 1 is the clothing category.
        GridView icons = (GridView) ((ViewGroup) main.findViewById(R.id.viewpager)).getChildAt(0);
        assertTrue(texts(row(icons, 1)).contains("服饰"));

        row(grid, 1).findViewById(R.id.goCar).performClick(); // the T-shirt tile's quick add
        TestSupport.await(() -> server.state.cart(user).size() == 2);
        // The quick add put the T-shirt's red M sku at the head of the server's cart.
        assertEquals(sku("优衣库纯棉T恤", "红色,M").id, server.state.cart(user).get(0).skuId);
        TestSupport.await(() -> "2".equals(badge.getText().toString()));  // the server's cart, not this session's adds
        EventBus.getDefault().post(new GoodsEventMessage());
        // A goods event makes the tab refresh the badge, and it still shows the server's count of
        // 2.
        TestSupport.await(() -> "2".equals(badge.getText().toString()));

        // The clothing icon opens SearchActivity, which lists only the T-shirt.
        icons.performItemClick(row(icons, 1), 1, 0);
        Activity search = next();
        assertTrue(search instanceof SearchActivity);
        TestSupport.await(() -> texts(search.findViewById(R.id.refresh_rv_content)).contains("优衣库纯棉T恤"));
        assertEquals(1, ((android.support.v7.widget.RecyclerView) search.findViewById(R.id.refresh_rv_content)).getAdapter().getItemCount());
        Fragment shopTab = null;
        // The mall tab's fragment is found among the activity's fragments so its EventBus
        // registration can be checked.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CarShopFragment) shopTab = f;
        assertTrue(EventBus.getDefault().isRegistered(shopTab));
        home.destroy();
        // Destroying the activity unregisters the fragment, so it receives no further events.
        assertFalse(EventBus.getDefault().isRegistered(shopTab));
    }

    @Test
    public void categoriesListBrandsAndABrandOpensItsGoods() throws Exception {
        Activity screen = open(intent(ShopClassificationActivity.class));
        final ListView left = (ListView) screen.findViewById(R.id.leftListView);
        final ListView right = (ListView) screen.findViewById(R.id.rightItemList);
        // Three categories on the left; the right list has one row whose inner grid holds the
        // brands.
        TestSupport.await(() -> left.getAdapter().getCount() == 3 && right.getAdapter().getCount() == 1);
        left.performItemClick(row(left, 1), 1, 0);
        TestSupport.await(() -> rowTexts((GridView) row(right, 0).findViewById(R.id.itemList)).contains("优衣库"));
        left.performItemClick(row(left, 0), 0, 0);
        // Returning to category 0 lists its brands again, in the order checked below.
        TestSupport.await(() -> rowTexts((GridView) row(right, 0).findViewById(R.id.itemList)).contains("华为"));
        GridView brands = (GridView) row(right, 0).findViewById(R.id.itemList);
        assertEquals(Arrays.asList("小米", "华为"), Arrays.asList(texts(row(brands, 0)).get(0), texts(row(brands, 1)).get(0)));
        // Clicking a brand tile opens the search screen filtered to that brand's goods.
        row(brands, 1).performClick();
        final Activity search = next();
        TestSupport.await(() -> !results(search).isEmpty());
        assertEquals(Arrays.asList("华为蓝牙耳机"), results(search));
    }

    /** The goods names the search screen lists, in order. */
    private static List<String> results(Activity search) {
        List<String> names = new ArrayList<>();
        View rv = search.findViewById(R.id.refresh_rv_content);
        // A hidden list yields no names, so an await on results waits until the list is shown.
        if (!rv.isShown()) return names;
        // Keeps only texts with a CJK character, so "小米手机 9" is kept and a price such as "149 AVC"
        // is dropped.
        for (String t : texts(rv)) if (t.matches(".*[\\u4e00-\\u9fa5].*")) names.add(t);
        return names;
    }

    @Test
    public void searchByKeywordSortsAndFilters() throws Exception {
        // Clears the stored history so index 0 after the search is this test's keyword.
        CacheManager.getInstance().saveSearchHistory(null);
        final SearchActivity search = (SearchActivity) open(intent(SearchActivity.class).putExtra("type", "1"));
        final TagGroup hot = (TagGroup) search.findViewById(R.id.search_tg_hot);
        // Waits for the hot tags to load before typing.
        TestSupport.await(() -> Arrays.asList(hot.getTags()).contains("手机"));
        TestSupport.type(search, R.id.search_et_input, "小米");
        search.findViewById(R.id.search_iv_search).performClick();
        TestSupport.await(() -> results(search).size() == 2);
        // The keyword is saved in the local history and recorded on the server.
        assertEquals("小米", CacheManager.getInstance().getSearchHistory().get(0));
        assertTrue(server.state.searchWords.containsKey("小米"));
        search.findViewById(R.id.price).performClick();   // price, high to low
        TestSupport.await(() -> results(search).get(0).equals("小米手机 9"));
        search.findViewById(R.id.price).performClick();   // price, low to high
        TestSupport.await(() -> results(search).get(0).equals("小米充电宝"));
        search.findViewById(R.id.sales_volume).performClick(); // sales, high to low
        TestSupport.await(() -> results(search).get(0).equals("小米手机 9"));

        search.findViewById(R.id.search_iv_delete).performClick();
        search.findViewById(R.id.screen).performClick();
        // The filter screen is started for a result; the test opens that intent itself and later
        // hands the filter's result back with receiveResult.
        Intent started = shadowOf(search).getNextStartedActivity();
        Activity filter = open(started);
        final ListView brands = (ListView) filter.findViewById(R.id.brandListView);
        // Four brands; row 3 is the one picked.
        TestSupport.await(() -> brands.getAdapter().getCount() == 4);
        brands.performItemClick(row(brands, 3), 3, 0);  // 宜家
        TestSupport.type(filter, R.id.start_price, "100");
        TestSupport.type(filter, R.id.end_price, "200");
        filter.findViewById(R.id.selct_ok).performClick();
        shadowOf(search).receiveResult(started, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Brand plus the 100-200 price range leave one goods, and the filter buttons show the
        // chosen range and brand.
        TestSupport.await(() -> results(search).equals(Arrays.asList("宜家台灯")));
        assertEquals("100-200", ((TextView) search.findViewById(R.id.priceBtn)).getText().toString());
        assertEquals("宜家", ((TextView) search.findViewById(R.id.brandBtn)).getText().toString());
    }

    private GoodsEventActivity detail(String name) throws Exception {
        // Opens the detail by goods id and returns once the name view shows the goods' name, which
        // marks the load as done.
        final GoodsEventActivity d = (GoodsEventActivity) open(intent(GoodsEventActivity.class).putExtra("goods_id", goods(name).id));
        TestSupport.await(() -> name.equals(((TextView) d.findViewById(R.id.shop_name)).getText().toString()));
        return d;
    }

    @Test
    public void goodsDetailShowsStockSalesAndReviews() throws Exception {
        signIn("13900000903");
        final GoodsEventActivity d = detail("小米手机 9");
        assertEquals("2999 AVC", ((TextView) d.findViewById(R.id.goods_price)).getText().toString());
        assertEquals("23", ((TextView) d.findViewById(R.id.goods_count)).getText().toString());
        assertEquals("900", ((TextView) d.findViewById(R.id.goods_num)).getText().toString());
        // A goods in stock shows the buy bar.
        assertEquals(View.VISIBLE, d.findViewById(R.id.buyLayout).getVisibility());
        // Opening the detail recorded one footprint for the signed-in user.
        assertEquals(1, server.state.footprints.get(user.keyCode).size());
        TextView name = (TextView) d.findViewById(R.id.shop_name);  // the name view draws styled text as well
        name.setText(Html.fromHtml("<b>小米手机 9</b>"));
        name.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        name.layout(0, 0, 400, name.getMeasuredHeight());
        // Lays out and draws the name view with styled text on a bitmap canvas; the test passes as
        // long as drawing does not throw.
        name.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));

        ((TabLayout) d.findViewById(R.id.tab)).getTabAt(2).select();
        final ListView reviews = (ListView) d.findViewById(R.id.vlist);
        TestSupport.await(() -> rowTexts(reviews).containsAll(Arrays.asList("手机很流畅，拍照清楚", "性价比不错", "电池一般"))
                && "好评率 66%".equals(((TextView) d.findViewById(R.id.enNum)).getText().toString()));
        GridView tags = (GridView) d.findViewById(R.id.yinxiang);
        assertEquals(4, tags.getAdapter().getCount());
        // Picking a tag filters the reviews: the matching one stays and the other drops out.
        tags.performItemClick(row(tags, 3), 3, 0);  // 性价比高
        TestSupport.await(() -> rowTexts(reviews).contains("性价比不错") && !rowTexts(reviews).contains("电池一般"));

        GoodsEventActivity soldOut = detail("小米充电宝");  // out of stock: a notice replaces the buy bar
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.tipsLayout).getVisibility());
        assertEquals(View.GONE, soldOut.findViewById(R.id.buyLayout).getVisibility());
    }

    @Test
    public void reviewsPageOnAndStartAgainWhenTheTabReturns() throws Exception {
        List<State.Review> added = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {  // newest first: page 1 is 评价25 to 评价6
            State.Review r = new State.Review();
            r.goodsId = goods("宜家台灯").id;
            r.userName = "赵**";
            r.time = "2024-06-01 10:00:00";
            r.content = "评价" + i;
            // Even-numbered reviews carry a remark and odd ones none, which the recycled-row check
            // below relies on.
            r.remark = i % 2 == 0 ? "白色" : null;
            r.grade = 5;
            added.add(r);
        }
        // Added to the shared reviews and removed again in the finally block.
        server.state.reviews.addAll(added);
        try {
            GoodsEventActivity d = detail("宜家台灯");
            TabLayout tabs = (TabLayout) d.findViewById(R.id.tab);
            tabs.getTabAt(2).select();
            final ListView reviews = (ListView) d.findViewById(R.id.vlist);
            TestSupport.await(() -> rowTexts(reviews).contains("评价25"));
            ((VListView.IXListViewListener) d).onLoadMore();
            TestSupport.await(() -> rowTexts(reviews).contains("评价1"));
            tabs.getTabAt(0).select();
            tabs.getTabAt(2).select();
            // Leaving the tab and coming back reloads from page 1: the newest review is back and
            // the oldest is gone.
            TestSupport.await(() -> rowTexts(reviews).contains("评价25") && !rowTexts(reviews).contains("评价1"));

            Adapter en = ((HeaderViewListAdapter) reviews.getAdapter()).getWrappedAdapter();
            View recycled = en.getView(1, null, reviews);  // 评价24, with a remark
            en.getView(0, recycled, reviews);              // 评价25, none
            // The row of 评价24 carries remark 白色; reused for 评价25, which has none, it must show an
            // empty remark, not the old text.
            assertEquals("", ((TextView) recycled.findViewById(R.id.goods_style)).getText().toString());
        } finally {
            server.state.reviews.removeAll(added);
        }
    }

    @Test
    public void followGoodsThenDeleteAllFollowed() throws Exception {
        signIn("13900000904");
        GoodsEventActivity d = detail("小米手机 9");
        // The button toggles: follow, unfollow, then follow again, leaving one favourite.
        d.findViewById(R.id.carBtn).performClick();
        TestSupport.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Favourites map an id to the goods id for each user's key code.
        assertTrue(server.state.favourites.get(user.keyCode).containsValue(goods("小米手机 9").id));
        d.findViewById(R.id.carBtn).performClick();
        TestSupport.await(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.favourites.get(user.keyCode).isEmpty());
        d.findViewById(R.id.carBtn).performClick();
        TestSupport.await(() -> server.state.favourites.get(user.keyCode).size() == 1);
        // A second favourite is put straight into the server's map under a fresh id.
        server.state.favourites.get(user.keyCode).put(server.state.mallId(), goods("宜家台灯").id);
        TestSupport.await(() -> server.state.favourites.get(user.keyCode).size() == 2);

        final Activity followed = open(intent(GoodsCoolectActivity.class));
        final ListView shops = (ListView) followed.findViewById(R.id.vlist);
        TestSupport.await(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 2);
        assertTrue(texts(row(shops, 0)).contains("链客数码旗舰店"));
        // Deleting with nothing selected is refused at once with a toast.
        followed.findViewById(R.id.selct_buy).performClick();
        assertEquals("请选择删除的商品", ShadowToast.getTextOfLatestToast());
        followed.findViewById(R.id.selct_all).performClick();  // every item selected
        followed.findViewById(R.id.selct_buy).performClick();
        // After selecting all, one delete empties the user's favourites on the server.
        TestSupport.await(() -> server.state.favourites.get(user.keyCode).isEmpty());
        TestSupport.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void serviceCallsTheShopAfterConfirming() throws Exception {
        signIn("13900000905");
        // Granted before the tap, since the expected result is a direct ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        GoodsEventActivity d = detail("宜家台灯");
        d.findViewById(R.id.kefuBtn).performClick();
        // The confirmation dialog's button is found by its text and clicked.
        assertTrue(TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the shop's service number.
        assertEquals("tel:400-800-1002", call.getDataString());
    }

    @Test
    public void couponsOfferedOnTheGoodsAreListed() throws Exception {
        GoodsEventActivity d = detail("小米手机 9");
        d.findViewById(R.id.couponLayout).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertTrue(coupons.isShowing());
        ListView list = (ListView) coupons.findViewById(R.id.dalrevel_coupon_list);
        // The goods offers two coupons; the dialog lists both, and its close button hides it.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(row(list, 0)).contains("数码满减券"));
        coupons.findViewById(R.id.close).performClick();
        assertFalse(coupons.isShowing());
    }

    @Test
    public void pickSpecAndQuantityThenAddToCartOrBuyNow() throws Exception {
        signIn("13900000906");
        GoodsEventActivity d = detail("小米手机 9");
        d.findViewById(R.id.selct_car).performClick();
        // The picker is a separate activity; its intent is kept so the same picker can be opened
        // again later.
        Intent started = shadowOf(d).getNextStartedActivity();
        final Activity pick = open(started);
        final TextView stock = (TextView) pick.findViewById(R.id.shop_count);
        TestSupport.await(() -> "库存:10".equals(stock.getText().toString()));  // first values picked: 黑色,64G
        pick.findViewById(R.id.num_reduce).performClick();
        // The quantity cannot go below 1; the refusal is immediate.
        assertEquals("数量最少为1", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.clickText(pick.getWindow().getDecorView(), "128G"));
        // Switching to 128G changes the stock to 5 and the price to 3299.
        TestSupport.await(() -> "库存:5".equals(stock.getText().toString()));
        assertEquals("3299 AVC", ((TextView) pick.findViewById(R.id.prices)).getText().toString());
        pick.findViewById(R.id.num_add).performClick();
        pick.findViewById(R.id.num_add).performClick();
        pick.findViewById(R.id.selct_car).performClick();
        TestSupport.await(() -> server.state.cart(user).size() == 1 && pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        State.CartLine line = server.state.cart(user).get(0);
        assertEquals(sku("小米手机 9", "黑色,128G").id, line.skuId);
        // Starting from 1, two increments make the cart line's count 3.
        assertEquals(3, line.count);
        final Activity again = open(started);   // 3 more of the 5 in stock: refused
        TestSupport.await(() -> "库存:10".equals(((TextView) again.findViewById(R.id.shop_count)).getText().toString()));
        assertTrue(TestSupport.clickText(again.getWindow().getDecorView(), "128G"));
        again.findViewById(R.id.num_add).performClick();
        again.findViewById(R.id.num_add).performClick();
        again.findViewById(R.id.selct_car).performClick();
        TestSupport.settle();
        // The server refuses the add: 3 already in the cart plus 3 more is 6, over the 5 in stock,
        // so the line stays at 3 and the picker stays open.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(3, line.count);

        // Buy now opens the same picker; confirming starts the order screen with the default sku
        // instead of adding to the cart.
        d.findViewById(R.id.selct_buy).performClick();
        Activity buy = open(shadowOf(d).getNextStartedActivity());
        TestSupport.await(() -> "库存:10".equals(((TextView) buy.findViewById(R.id.shop_count)).getText().toString()));
        buy.findViewById(R.id.selct_car).performClick();
        Intent order = shadowOf(buy).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(sku("小米手机 9", "黑色,64G").id, order.getStringExtra("skuId"));
    }

    @Test
    public void shopPageListsItsGoodsByTab() throws Exception {
        // The shop is looked up through the phone's shop id.
        final State.Shop shop = server.state.shops.get(goods("小米手机 9").shopId);
        final Activity page = open(intent(GoodsShopActivity.class).putExtra("keycode", shop.id));
        final GridView grid = (GridView) page.findViewById(R.id.shopGrid);
        TestSupport.await(() -> grid.getAdapter().getCount() == 3);
        assertEquals(shop.name, ((TextView) page.findViewById(R.id.shopName)).getText().toString());
        // The header shows the shop's name and its goods count, 3.
        assertEquals("商品数量:3", ((TextView) page.findViewById(R.id.shopGoodsNum)).getText().toString());
        ((TabLayout) page.findViewById(R.id.tab)).getTabAt(1).select();  // newest first
        TestSupport.await(() -> texts(row(grid, 0)).contains("小米充电宝"));
        ((TabLayout) page.findViewById(R.id.tab)).getTabAt(2).select();  // best selling first
        TestSupport.await(() -> texts(row(grid, 0)).contains("小米手机 9"));
        // A second shop page loads over the first; the first page's grid must still open its own
        // goods.
        Activity other = open(intent(GoodsShopActivity.class).putExtra("keycode", goods("宜家台灯").shopId));  // a second shop on top
        final GridView otherGrid = (GridView) other.findViewById(R.id.shopGrid);
        TestSupport.await(() -> otherGrid.getAdapter().getCount() == 2);
        grid.performItemClick(row(grid, 0), 0, 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(goods("小米手机 9").id, next.getStringExtra("goods_id"));
    }

    /** Pulls the refresh layout down (refresh) or up (load more) with a finger, as a user would. */
    private static void pull(View layout, boolean up) {
        // For a 1000-pixel-high layout, a pull up moves from 900 to 100 and a pull down from 100
        // to 900, down the middle.
        float x = layout.getWidth() / 2f, from = layout.getHeight() * (up ? 0.9f : 0.1f), to = layout.getHeight() * (up ? 0.1f : 0.9f);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten even steps from start to end, all stamped with the same time.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, to, 0));
    }

    @Test
    public void brandPageAndSearchLoadMoreAndStartAgainFromPageOne() throws Exception {
        List<String> added = new ArrayList<>();
        State.Goods lamp = goods("宜家台灯");
        for (int i = 1; i <= 21; i++) {  // with the lamp, 22 goods of the brand; no image of their own
            State.Goods g = new State.Goods();
            g.id = server.state.mallId();
            g.name = "落地灯" + i;
            g.shopId = lamp.shopId;
            g.categoryId = lamp.categoryId;
            g.brandId = lamp.brandId;
            // An empty image string, so their tiles fall back to the default picture.
            g.images = "";
            server.state.goods.put(g.id, g);
            added.add(g.id);
        }
        try {
            final Activity brand = open(intent(ShopBrandActivity.class).putExtra("makingid", lamp.brandId));
            final GridView grid = (GridView) brand.findViewById(R.id.vlist);
            View layout = brand.findViewById(R.id.smartLayout);
            // The first page holds 20 of the 22 goods.
            TestSupport.await(() -> grid.getAdapter().getCount() == 20);
            pull(layout, false);  // a refresh, then a load-more once it is done
            TestSupport.settle();
            pull(layout, true);
            // The pull up loads the remaining 2.
            TestSupport.await(() -> grid.getAdapter().getCount() == 22);

            View withImage = grid.getChildAt(0);
            ImageView img = (ImageView) withImage.findViewById(R.id.goods_img);
            TestSupport.await(() -> img.getDrawable() != null);  // the first tile's own picture
            // Reuses the lamp's tile for position 21, which has no image; the picture must be
            // replaced by the default, not kept.
            grid.getAdapter().getView(21, withImage, grid);  // a goods with no image in that recycled tile
            assertEquals(R.mipmap.defult_bg, shadowOf(img.getDrawable()).getCreatedFromResId());
            grid.performItemClick(row(grid, 21), 21, 0);
            // The 22nd tile is the 21st added goods, and clicking it starts the detail with that
            // id.
            assertEquals(added.get(20), shadowOf(brand).getNextStartedActivity().getStringExtra("goods_id"));

            final SearchActivity search = (SearchActivity) open(intent(SearchActivity.class).putExtra("type", "1"));
            TestSupport.type(search, R.id.search_et_input, "落地灯");
            search.findViewById(R.id.search_iv_search).performClick();
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) search.findViewById(R.id.refresh_rv_content);
            // The first page holds 20 of the 21 added goods; the lamp's name does not contain the
            // keyword.
            TestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
            String first = results(search).get(0);
            View list = search.findViewById(R.id.smartLayout);
            rv.scrollToPosition(19);
            // The list is scrolled to its end first, since the pull up loads more only from there.
            TestSupport.await(() -> !rv.canScrollVertically(1));
            pull(list, true);
            TestSupport.await(() -> rv.getAdapter().getItemCount() == 21);
            search.findViewById(R.id.search_iv_search).performClick();  // the same words again: page 1
            TestSupport.await(() -> rv.getAdapter().getItemCount() == 20);
            rv.scrollToPosition(0);
            // The same first result comes back, so the search started again from page 1.
            TestSupport.await(() -> first.equals(results(search).get(0)));
            rv.scrollToPosition(19);
            TestSupport.await(() -> !rv.canScrollVertically(1));
            pull(list, true);
            TestSupport.await(() -> rv.getAdapter().getItemCount() == 21);
            search.findViewById(R.id.screen).performClick();  // a filter: page 1 again
            // A filter result with only a brand id also restarts the list from page 1.
            shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("brandId", lamp.brandId));
            TestSupport.await(() -> rv.getAdapter().getItemCount() == 20);
        } finally {
            server.state.goods.keySet().removeAll(added);
        }
    }

    @Test
    public void cartChangesQuantityEditsDeletesAndChecksOutByShop() throws Exception {
        signIn("13900000907");
        addLine("小米充电宝", "10000mAh", 1);                // sold out: invalid
        final State.CartLine shirt = addLine("优衣库纯棉T恤", "红色,M", 49);
        final State.CartLine phone = addLine("小米手机 9", "黑色,64G", 1);
        final GoodsCarActivity cart = (GoodsCarActivity) open(intent(GoodsCarActivity.class));
        final ListView lines = (ListView) cart.findViewById(R.id.vlist);
        // Two valid lines are listed; the sold-out charger is counted separately as one invalid
        // item.
        TestSupport.await(() -> lines.getAdapter().getCount() == 2);
        assertEquals("失效宝贝1件", ((TextView) cart.findViewById(R.id.clearNum)).getText().toString());

        row(lines, 1).findViewById(R.id.num_add).performClick();      // the shirt: 49 -> 50
        TestSupport.await(() -> shirt.count == 50);
        row(lines, 1).findViewById(R.id.num_add).performClick();      // 51 of 50 in stock: refused
        TestSupport.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast())
                && "50".equals(((TextView) row(lines, 1).findViewById(R.id.order_shop_num)).getText().toString()));
        row(lines, 0).findViewById(R.id.num_reduce).performClick();   // the phone stays at 1
        assertEquals("数量最少为1", ShadowToast.getTextOfLatestToast());

        cart.findViewById(R.id.selct_buy).performClick();             // nothing checked yet
        assertEquals("请选择结算的商品", ShadowToast.getTextOfLatestToast());
        // Checkout with nothing checked shows a toast and starts no screen.
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
        cart.findViewById(R.id.selct_all).performClick();
        // Selecting all checks both valid lines.
        assertEquals("去结算(2)", ((TextView) cart.findViewById(R.id.selct_buy)).getText().toString());
        row(lines, 0).findViewById(R.id.car_shop_select).performClick();  // off, and on again
        row(lines, 0).findViewById(R.id.car_shop_select).performClick();
        cart.findViewById(R.id.selct_buy).performClick();
        Intent order = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives a shopList of two entries.
        assertEquals(2, ((List<?>) order.getSerializableExtra("shopList")).size());
        cart.findViewById(R.id.selct_all).performClick();             // every row was checked: now none
        assertEquals("去结算(0)", ((TextView) cart.findViewById(R.id.selct_buy)).getText().toString());

        row(lines, 1).findViewById(R.id.car_update).performClick();
        Activity edit = open(shadowOf(cart).getNextStartedActivity());
        final TextView stock = (TextView) edit.findViewById(R.id.shop_count);
        // The edit picker opens on the shirt's current sku, with 50 in stock.
        TestSupport.await(() -> "库存:50".equals(stock.getText().toString()));
        assertTrue(TestSupport.clickText(edit.getWindow().getDecorView(), "蓝色"));
        edit.findViewById(R.id.selct_car).performClick();
        // Picking blue changes the existing line's sku to blue M in place, and the picker finishes
        // with RESULT_OK.
        TestSupport.await(() -> shirt.skuId.equals(sku("优衣库纯棉T恤", "蓝色,M").id) && edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        row(lines, 0).findViewById(R.id.car_delete).performClick();
        // Deleting row 0 removes the phone from the server's cart, leaving the charger and the
        // shirt.
        TestSupport.await(() -> server.state.cart(user).size() == 2 && !server.state.cart(user).contains(phone));
        // The list then shows only the shirt, since the charger stays invalid.
        TestSupport.await(() -> lines.getAdapter().getCount() == 1);
    }
}
