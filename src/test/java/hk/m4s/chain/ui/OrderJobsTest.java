/*
 * Exercises the mall order flows: cart checkout and pay, the mall centre's counts, order lists by
 * state, order detail, cancelling, urging shipment, confirming receipt and deleting, tracking,
 * reviews, after-sale forms, coupons, footprints and the address book. Tests write carts,
 * addresses and orders straight into the server State through the helpers here, then open the
 * screens and wait with TestSupport.await for the asynchronous loads. Order state numbers used
 * throughout: 1 unpaid, 2 paid and awaiting shipment, 3 shipped, 4 closed, 6 completed, 7
 * cancelled. Paying goes through the password keypad dialog, and the user's balance and order
 * state on the server are checked afterwards.
 */
package hk.m4s.chain.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import chainserver.State;
import chainserver.StubServer;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.HttpHelper;
import hk.m4s.chain.R;
import hk.m4s.chain.TestSupport;
import hk.m4s.chain.ui.goods.AddAddressActivity;
import hk.m4s.chain.ui.goods.ApplySaleActivity;
import hk.m4s.chain.ui.goods.CancalOrderActivity;
import hk.m4s.chain.ui.goods.CollectingGoodsActivity;
import hk.m4s.chain.ui.goods.GoodsCarActivity;
import hk.m4s.chain.ui.goods.LookUnprocessedOrderActivity;
import hk.m4s.chain.ui.goods.MyCenterAc;
import hk.m4s.chain.ui.goods.MyCouponActivity;
import hk.m4s.chain.ui.goods.MyFootGoodsActivity;
import hk.m4s.chain.ui.goods.MyWaiteMoneyActivity;
import hk.m4s.chain.ui.goods.MyoderActivity;
import hk.m4s.chain.ui.goods.OrderEnActivity;
import hk.m4s.chain.ui.goods.OrderSmSActivity;
import hk.m4s.chain.ui.goods.OrderSureActivity;
import hk.m4s.chain.ui.goods.PayMoneySucessActivity;
import hk.m4s.chain.ui.goods.UnprocessedMoneyActivity;
import hk.m4s.chain.ui.user.ShopAddressActivity;
import hk.m4s.chain.ui.user.securitycentre.SetMoneyPassAc;

import static hk.m4s.chain.TestSupport.next;
import static hk.m4s.chain.TestSupport.open;
import static hk.m4s.chain.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 44 to 55: confirm and pay, the mall centre, orders, detail, cancel, ship/receive/delete, tracking, review,
 *  after-sale, coupons, footprints, addresses. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private StubServer server;
    /**
     * Shortcut to server.state, taken once per test in setUp.
     */
    private State st;
    /**
     * Set only by signIn, so the helpers that seed carts, addresses and orders must run after it.
     */
    private State.User user;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        st = server.state;
    }

    /** Signs a new user in as the login screen would, with a pay password and an AVC balance. */
    private void signIn(String phone) {
        user = TestSupport.signIn(st.addUser(phone, "abc123"));
        // The server gets a pay password and a large balance, and "is_set" tells the app a pay
        // password exists; tests clear either side to reach the other branches.
        user.payPassword = "123456";
        user.scoreNum = 10000;
        SharedPreferencesUtils.addgetSharedPreferences("is_set", "1");
    }

    /**
     * Finds the sku by goods name and exact spec string, and fails the test at once if none
     * matches, so a typo in seed data surfaces here.
     */
    private State.Sku sku(String name, String spec) {
        for (State.Goods g : st.goods.values()) {
            for (State.Sku k : g.skus) if (g.name.equals(name) && k.specJson.equals(spec)) return k;
        }
        throw new AssertionError(name + " " + spec);
    }

    /**
     * The line goes in at index 0 of the user's cart, so the most recent addLine is first in the
     * list.
     */
    private State.CartLine addLine(String name, String spec, int count) {
        State.CartLine c = new State.CartLine();
        c.id = st.mallId();
        c.skuId = sku(name, spec).id;
        c.goodsId = st.sku(c.skuId).goodsId;
        c.count = count;
        st.cart(user).add(0, c);
        return c;
    }

    /**
     * State "2" marks the default address and "1" any other.
     */
    private State.Address address(String name, boolean isDefault) {
        State.Address a = new State.Address();
        a.id = st.mallId();
        a.name = name;
        a.tel = "13800000000";
        a.province = "北京市";
        a.city = "北京市";
        a.area = "东城区";
        a.detail = "长安街1号";
        a.state = isDefault ? "2" : "1";
        st.addresses(user).add(a);
        return a;
    }

    /** An order of the user in the given state, as the server would hold it. */
    private State.Order order(int state, String name, String spec, int count) {
        // Orders get a fresh mall id and a display id of "T" plus that id, carry the fixed test
        // recipient, and hold one line priced at the sku's current price.
        State.Order o = new State.Order();
        o.id = st.mallId();
        o.showId = "T" + o.id;
        o.userKey = user.keyCode;
        o.created = System.currentTimeMillis();
        o.state = state;
        o.man = "王五";
        o.phone = "13800000000";
        o.province = "北京市";
        o.city = "北京市";
        o.area = "东城区";
        o.detail = "长安街1号";
        // Only orders past the unpaid state get a pay time; unpaid ones keep it empty.
        o.payTime = state > 1 ? "2024-06-01 10:00:00" : "";
        State.OrderLine l = new State.OrderLine();
        l.skuId = sku(name, spec).id;
        l.goodsId = st.sku(l.skuId).goodsId;
        l.shopId = st.goods.get(l.goodsId).shopId;
        l.price = st.sku(l.skuId).price;
        l.count = count;
        o.lines.add(l);
        st.orders.put(o.id, o);
        return o;
    }


    private MyoderActivity orders(String tab) throws Exception {
        return (MyoderActivity) open(intent(MyoderActivity.class).putExtra("tabSelect", tab));
    }

    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Strips a HeaderViewListAdapter so the counts and rows below see only data rows, whether or
     * not the list has a refresh header.
     */
    private static Adapter inner(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * A list with no adapter yet counts as 0, so waits can start before the first load has set
     * one.
     */
    private static int count(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : inner(list).getCount();
    }

    /** The row view the list's adapter builds for a position (headers left out). */
    private static View row(AdapterView<?> list, int position) {
        return inner(list).getView(position, null, list);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Every visible text under the view. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Visibility is checked per view only, so a visible TextView inside a hidden parent is
        // still collected.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The pay keypad once it is up. */
    private static View keypad(final FragmentActivity a) throws Exception {
        // The keypad is a dialog fragment tagged "PasswordKeypad"; the wait passes only once its
        // dialog is created and showing.
        TestSupport.await(() -> {
            DialogFragment k = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("PasswordKeypad");
            return k != null && k.getDialog() != null && k.getDialog().isShowing();
        });
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("PasswordKeypad")).getDialog().getWindow().getDecorView();
    }

    /** Taps the "查看更多" row at the foot of the list. */
    private static void more(ListView list) {
        // The last adapter row is the footer, whose first child must be the "see more" text before
        // it is tapped.
        View hint = ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
        assertEquals("查看更多", ((TextView) hint).getText().toString());
        hint.performClick();
    }

    private static void enter(View keypad, String digits) {
        // Each digit is typed by clicking the key whose text is that digit, and the assertion
        // fails if no such key exists.
        for (char c : digits.toCharArray()) assertTrue(TestSupport.clickText(keypad, String.valueOf(c)));
    }

    /** From the cart, everything selected, to the order confirm screen. */
    private OrderSureActivity checkout(int lines) throws Exception {
        GoodsCarActivity cart = (GoodsCarActivity) open(intent(GoodsCarActivity.class));
        final ListView list = (ListView) cart.findViewById(R.id.vlist);
        // The cart is only used once all the expected lines have loaded, otherwise select-all
        // would miss rows.
        TestSupport.await(() -> count(list) == lines);
        cart.findViewById(R.id.selct_all).performClick();            // checks every row
        cart.findViewById(R.id.selct_buy).performClick();
        return (OrderSureActivity) next();
    }

    @Test
    public void confirmCartOrderAndPayWithThePayPassword() throws Exception {
        signIn("13900001001");
        address("张三", true);
        State.Sku buds = sku("华为蓝牙耳机", "白色");
        // Stock and sales are read before paying so the change can be checked afterwards.
        int store = buds.store;
        int sales = st.goods.get(buds.goodsId).sales;
        addLine("华为蓝牙耳机", "白色", 1);
        addLine("宜家台灯", "白色", 2);
        final OrderSureActivity sure = checkout(2);
        // Worked total: one item at 299 plus two at 149 each is 299 + 298 = 597, shown with one
        // decimal.
        TestSupport.await(() -> "597.0AVC".equals(text(sure, R.id.pay_order_num)));
        assertEquals("张三", text(sure, R.id.user_name));
        assertEquals("北京市北京市东城区长安街1号", text(sure, R.id.user_address));
        ListView shops = (ListView) sure.findViewById(R.id.goodsList);
        ((TextView) row(shops, 0).findViewById(R.id.payRemark)).setText("周末送");
        assertEquals("周末送", text(row(shops, 0), R.id.payRemark));      // the typed remark stays in its row
        assertEquals("", text(row(shops, 1), R.id.payRemark));

        sure.findViewById(R.id.take_buy).performClick();
        View keys = keypad(sure);
        // Tapping buy creates the order and empties the cart before the keypad is used.
        TestSupport.await(() -> st.cart(user).isEmpty());
        // The last value of the orders map is taken as the order just placed, still unpaid in
        // state 1.
        State.Order o = new ArrayList<>(st.orders.values()).get(st.orders.size() - 1);
        assertEquals(1, o.state);
        enter(keys, "111111");
        // A wrong password leaves the keypad open with its error shown, and the order stays
        // unpaid.
        TestSupport.await(() -> texts(keys).contains("支付密码错误"));
        assertEquals(1, o.state);
        enter(keys, "123456");
        Activity done = next();
        assertTrue(done instanceof PayMoneySucessActivity);
        assertEquals("597.0AVC", text(done, R.id.orderMoney));
        assertEquals(2, o.state);
        // Paying takes exactly the order total from the balance, adds a ledger entry of type "5",
        // takes one from the item's stock and adds one to its sales.
        assertEquals(10000 - 597, user.scoreNum, 0.001);
        assertEquals("5", user.ledger.get(0).get("type"));
        assertEquals(store - 1, buds.store);
        assertEquals(sales + 1, st.goods.get(buds.goodsId).sales);
        done.findViewById(R.id.home_send_order).performClick();
        // The button on the success screen opens the order list with an empty tab selection, which
        // is the all-orders tab.
        assertEquals("", next().getIntent().getStringExtra("tabSelect"));
    }

    @Test
    public void payNeedsAPayPasswordAndEnoughBalance() throws Exception {
        signIn("13900001002");
        address("张三", true);
        addLine("宜家台灯", "白色", 1);
        SharedPreferencesUtils.addgetSharedPreferences("is_set", "");
        final OrderSureActivity sure = checkout(1);
        TestSupport.await(() -> "149.0AVC".equals(text(sure, R.id.pay_order_num)));
        // With "is_set" empty, tapping buy opens the screen for setting a pay password rather than
        // the keypad.
        sure.findViewById(R.id.take_buy).performClick();                 // no pay password yet: set one first
        assertEquals(SetMoneyPassAc.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());

        // The app now believes a password is set while the server has none, so the server's reply
        // is what shows the error in the keypad.
        SharedPreferencesUtils.addgetSharedPreferences("is_set", "1");    // the app thinks one is set, the server has none
        user.payPassword = "";
        sure.findViewById(R.id.take_buy).performClick();
        View keys = keypad(sure);
        State.Order o = new ArrayList<>(st.orders.values()).get(st.orders.size() - 1);
        enter(keys, "123456");
        TestSupport.await(() -> texts(keys).contains("请先设置支付密码"));
        user.payPassword = "123456";
        // 100 is less than the 149 total, so the payment is refused, the order stays unpaid and
        // the balance is left at 100.
        user.scoreNum = 100;
        enter(keys, "123456");
        TestSupport.await(() -> texts(keys).contains("AVC余额不足"));
        assertEquals(1, o.state);
        assertEquals(100, user.scoreNum, 0.001);
    }

    @Test
    public void mallCentreCountsOrdersAndShowsTheBalance() throws Exception {
        signIn("13900001003");
        // Expected counts: two unpaid, one awaiting shipment, one shipped, and of the two
        // completed orders only the unreviewed one counts as awaiting review.
        order(1, "宜家台灯", "白色", 1);
        order(1, "宜家台灯", "白色", 1);
        order(2, "宜家台灯", "白色", 1);
        order(3, "宜家台灯", "白色", 1);
        State.Order done = order(6, "宜家台灯", "白色", 1);
        done.lines.get(0).reviewed = true;
        order(6, "华为蓝牙耳机", "白色", 1);
        final Activity centre = open(intent(MyCenterAc.class));
        TestSupport.await(() -> "2".equals(text(centre, R.id.dfkNum)));
        assertEquals("1", text(centre, R.id.dfhNum));
        assertEquals("1", text(centre, R.id.dshNum));
        assertEquals("1", text(centre, R.id.dpjNum));
        // The balance shown is the 10000 given in signIn, with no decimals.
        assertEquals("10000", text(centre, R.id.user_admin));
        centre.findViewById(R.id.user_wait_goods).performClick();
        // The awaiting-shipment entry opens the order list on tab "2".
        assertEquals("2", next().getIntent().getStringExtra("tabSelect"));
        centre.findViewById(R.id.click_address).performClick();
        assertTrue(next() instanceof ShopAddressActivity);
    }

    @Test
    public void ordersListByStateAndAnUnpaidOneIsPaid() throws Exception {
        signIn("13900001004");
        order(2, "华为蓝牙耳机", "黑色", 1);
        final State.Order unpaid = order(1, "宜家台灯", "白色", 2);
        final MyoderActivity orders = orders("");
        final ListView list = (ListView) orders.findViewById(R.id.vlist);
        TestSupport.await(() -> count(list) == 2);
        // The screen sends two requests when it opens; settling first keeps a late reply from
        // overwriting the tab chosen next.
        TestSupport.settle();   // the screen asks twice on opening; both replies are in before a tab is chosen
        View first = row(list, 0);
        assertEquals("等待付款", text(first, R.id.order_shop_state));
        // The unpaid order holds two items at 149, so its total is 298.
        assertEquals("298AVC", text(first, R.id.order_shop_totlaprice));
        assertEquals("宜家台灯", text(row((ListView) first.findViewById(R.id.itemList), 0), R.id.order_shop_name));
        assertEquals("等待发货", text(row(list, 1), R.id.order_shop_state));
        ((TabLayout) orders.findViewById(R.id.tabs)).getTabAt(2).select();
        TestSupport.await(() -> count(list) == 1 && "等待发货".equals(text(row(list, 0), R.id.order_shop_state)));
        ((TabLayout) orders.findViewById(R.id.tabs)).getTabAt(4).select();
        TestSupport.await(() -> count(list) == 0 && orders.findViewById(R.id.show_img).getVisibility() == View.VISIBLE);
        // The separate awaiting-shipment screen lists the same paid order, priced at 299 for its
        // one item.
        final Activity shipping = open(intent(UnprocessedMoneyActivity.class).putExtra("tabSelect", "2"));
        final ListView paid = (ListView) shipping.findViewById(R.id.vlist);
        TestSupport.await(() -> count(paid) == 1);
        assertEquals("299AVC", text(row(paid, 0), R.id.order_shop_totlaprice));
        assertEquals("华为蓝牙耳机", text(row((ListView) row(paid, 0).findViewById(R.id.itemList), 0), R.id.order_shop_name));

        ((TabLayout) orders.findViewById(R.id.tabs)).getTabAt(1).select();
        TestSupport.await(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.pay_btn).performClick();
        // Paying from the list row uses the keypad hosted on the list screen itself.
        enter(keypad(orders), "123456");
        Activity done = next();
        assertTrue(done instanceof PayMoneySucessActivity);
        assertEquals("298AVC", text(done, R.id.orderMoney));
        assertEquals(2, unpaid.state);
    }

    @Test
    public void orderDetailShowsAddressTotalAndGoodsAndPays() throws Exception {
        signIn("13900001005");
        // The second line at 299 plus the first at 149 makes the 448 total checked on the detail
        // screen.
        State.Order o = order(1, "宜家台灯", "白色", 1);
        State.OrderLine l = new State.OrderLine();
        l.skuId = sku("华为蓝牙耳机", "白色").id;
        l.goodsId = st.sku(l.skuId).goodsId;
        l.shopId = st.goods.get(l.goodsId).shopId;
        l.price = 299;
        l.count = 1;
        o.lines.add(l);
        // Remarks are stored per shop id, so the remark appears only in that shop's row of the
        // detail.
        o.remarks.put(l.shopId, "请尽快发货");
        final MyoderActivity orders = orders("1");
        final ListView list = (ListView) orders.findViewById(R.id.vlist);
        TestSupport.await(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.header).performClick();
        final LookUnprocessedOrderActivity detail = (LookUnprocessedOrderActivity) next();
        final ListView shops = (ListView) detail.findViewById(R.id.lookListView);
        TestSupport.await(() -> count(shops) == 2);
        assertEquals("收货人:  王五", text(detail, R.id.user_name));
        assertEquals("北京市北京市东城区长安街1号", text(detail, R.id.user_address));
        assertEquals("448AVC", text(detail, R.id.pay_order_num));
        assertEquals("等待付款", text(detail, R.id.tipText));
        // The second shop row must show the shop name, the remark and the line's price.
        assertTrue(texts(row(shops, 1)).containsAll(Arrays.asList("链客数码旗舰店", "请尽快发货", "299AVC")));

        detail.findViewById(R.id.order_send_time).performClick();
        View keys = keypad(detail);
        // A wrong password on the detail screen shows its own error text, which differs from the
        // list screen's.
        enter(keys, "654321");
        TestSupport.await(() -> texts(keys).contains("密码输入错误"));
        enter(keys, "123456");
        TestSupport.await(() -> o.state == 2);

        // The unpaid list that pays in place must still open the detail when the row header is
        // tapped, passing this order's id.
        final State.Order other = order(1, "华为蓝牙耳机", "黑色", 1);   // the unpaid list that pays in place opens it too
        final Activity unpaid = open(intent(MyWaiteMoneyActivity.class).putExtra("tabSelect", "1"));
        final ListView rows = (ListView) unpaid.findViewById(R.id.vlist);
        TestSupport.await(() -> count(rows) == 1);
        row(rows, 0).findViewById(R.id.header).performClick();
        Activity opened = next();
        assertEquals(other.id, opened.getIntent().getStringExtra("orderId"));
        TestSupport.await(() -> "299AVC".equals(text(opened, R.id.pay_order_num)));
    }

    @Test
    public void cancelAnUnpaidOrderWithAReasonFromTheListOrTheDetail() throws Exception {
        signIn("13900001006");
        final State.Order fromList = order(1, "宜家台灯", "白色", 1);
        final MyoderActivity orders = orders("");
        final ListView list = (ListView) orders.findViewById(R.id.vlist);
        TestSupport.await(() -> count(list) == 1);
        // Cancel from the list: four reasons load, the third is picked and confirmed into the
        // reason field, and submitting moves the order to state 7 with that reason.
        row(list, 0).findViewById(R.id.cancle_order).performClick();
        final CancalOrderActivity cancel = (CancalOrderActivity) next();
        final ListView reasons = (ListView) cancel.findViewById(R.id.jiangli_list);
        TestSupport.await(() -> count(reasons) == 4);
        assertEquals("宜家台灯", text(row((ListView) cancel.findViewById(R.id.cancelList), 0), R.id.order_shop_name));
        cancel.findViewById(R.id.clcik_order).performClick();
        row(reasons, 2).findViewById(R.id.jiangli_on).performClick();
        cancel.findViewById(R.id.btn_sure).performClick();
        assertEquals("卖家缺货", text(cancel, R.id.cancle_text));
        cancel.findViewById(R.id.cancle_ok).performClick();
        TestSupport.await(() -> fromList.state == 7 && cancel.isFinishing());
        assertEquals("卖家缺货", fromList.cause);
        // The list does not refresh by itself after the cancel screen closes, so update() is
        // called before checking the new state text.
        orders.update();
        TestSupport.await(() -> "已取消".equals(text(row(list, 0), R.id.order_shop_state)));

        final State.Order fromDetail = order(1, "华为蓝牙耳机", "白色", 1);
        final Activity detail = open(intent(LookUnprocessedOrderActivity.class).putExtra("orderId", fromDetail.id).putExtra("statuts", "1"));
        TestSupport.await(() -> count((ListView) detail.findViewById(R.id.lookListView)) == 1);
        detail.findViewById(R.id.cancelOrder).performClick();
        final CancalOrderActivity cancel2 = (CancalOrderActivity) next();
        assertEquals("华为蓝牙耳机", text(row((ListView) cancel2.findViewById(R.id.cancelList), 0), R.id.order_shop_name));
        // Submitting with no reason picked still cancels, storing an empty cause.
        cancel2.findViewById(R.id.cancle_ok).performClick();      // no reason chosen: the cause is empty
        TestSupport.await(() -> fromDetail.state == 7);
        assertEquals("", fromDetail.cause);
    }

    @Test
    public void urgeShipmentConfirmReceiptAndDeleteFromTheList() throws Exception {
        signIn("13900001007");
        final State.Order o = order(2, "宜家台灯", "白色", 1);
        final MyoderActivity orders = orders("");
        final ListView list = (ListView) orders.findViewById(R.id.vlist);
        TestSupport.await(() -> count(list) == 1);
        // On a paid order this button urges shipment, and the server then moves the order to
        // shipped.
        row(list, 0).findViewById(R.id.pay_btn).performClick();          // 催发货
        TestSupport.await(() -> "提醒商家成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, o.state);
        orders.update();
        TestSupport.await(() -> "等待收货".equals(text(row(list, 0), R.id.order_shop_state)));
        // The same button means different things by state: confirm receipt on a shipped order,
        // delete on a completed one.
        row(list, 0).findViewById(R.id.cancle_order).performClick();     // 确认收货
        TestSupport.await(() -> o.state == 6 && "交易成功".equals(text(row(list, 0), R.id.order_shop_state)));
        row(list, 0).findViewById(R.id.cancle_order).performClick();     // 删除订单
        TestSupport.await(() -> !st.orders.containsKey(o.id) && count(list) == 0);
        // A closed order can also be deleted from the list.
        final State.Order closed = order(4, "宜家台灯", "白色", 1);          // a closed order deletes too
        orders.update();
        TestSupport.await(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.cancle_order).performClick();
        TestSupport.await(() -> !st.orders.containsKey(closed.id) && count(list) == 0);

        final State.Order shipped = order(3, "宜家台灯", "白色", 1);        // the same from the detail
        // On the detail screen the "statuts" extra picks the action: "3" confirms receipt and "6"
        // deletes, and each closes the screen.
        final Activity detail = open(intent(LookUnprocessedOrderActivity.class).putExtra("orderId", shipped.id).putExtra("statuts", "3"));
        detail.findViewById(R.id.order_send_time).performClick();
        TestSupport.await(() -> shipped.state == 6 && detail.isFinishing());
        final Activity done = open(intent(LookUnprocessedOrderActivity.class).putExtra("orderId", shipped.id).putExtra("statuts", "6"));
        done.findViewById(R.id.order_send_time).performClick();
        TestSupport.await(() -> !st.orders.containsKey(shipped.id) && done.isFinishing());

        final State.Order plain = order(2, "宜家台灯", "白色", 1);          // opened without a status: the buttons do nothing
        // With no "statuts" extra, neither button does anything: the order keeps its state and the
        // screen stays open.
        final Activity bare = open(intent(LookUnprocessedOrderActivity.class).putExtra("orderId", plain.id));
        bare.findViewById(R.id.cancelOrder).performClick();
        bare.findViewById(R.id.order_send_time).performClick();
        TestSupport.settle();
        assertEquals(2, plain.state);
        assertFalse(bare.isFinishing());
    }

    @Test
    public void trackTheDeliveryOfAShippedOrder() throws Exception {
        signIn("13900001008");
        final State.Order o = order(2, "宜家台灯", "白色", 1);
        final Activity none = open(intent(OrderSmSActivity.class).putExtra("orderId", o.id));
        // An order with no shipment yet shows the no-tracking tip.
        TestSupport.await(() -> none.findViewById(R.id.smsTips).getVisibility() == View.VISIBLE);
        final Activity detail = open(intent(LookUnprocessedOrderActivity.class).putExtra("orderId", o.id).putExtra("statuts", "2"));
        detail.findViewById(R.id.order_send_time).performClick();      // 催发货: the stand-in seller ships it
        TestSupport.await(() -> o.state == 3);
        final MyoderActivity orders = orders("3");
        final ListView list = (ListView) orders.findViewById(R.id.vlist);
        TestSupport.await(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.pay_btn).performClick();           // 查看物流
        final Activity track = next();
        assertTrue(track instanceof OrderSmSActivity);
        TestSupport.await(() -> "顺丰速运".equals(text(track, R.id.order_sms_name)));
        // The tracking number is the order's display id with a prefix, and the timeline has two
        // entries.
        assertEquals("SF" + o.showId, text(track, R.id.order_sms_num));
        assertEquals(2, count((ListView) track.findViewById(R.id.timelist)));
        assertEquals(View.GONE, track.findViewById(R.id.smsTips).getVisibility());
    }

    @Test
    public void reviewAReceivedItemNeedsText() throws Exception {
        signIn("13900001009");
        final State.Order o = order(6, "宜家台灯", "白色", 1);
        final MyoderActivity orders = orders("6");
        final ListView list = (ListView) orders.findViewById(R.id.vlist);
        TestSupport.await(() -> count(list) == 1);
        View item = row((ListView) row(list, 0).findViewById(R.id.itemList), 0);
        // Each item of a completed order has its own review button.
        assertEquals("评价", text(item, R.id.enBtn));
        item.findViewById(R.id.enBtn).performClick();
        final OrderEnActivity review = (OrderEnActivity) next();
        final AdapterView<?> tags = (AdapterView<?>) review.findViewById(R.id.enYin);
        // Three tags load; picking position 1 sends the tag id "t2".
        TestSupport.await(() -> count(tags) == 3);
        review.findViewById(R.id.home_send_order).performClick();
        // An empty review is refused before tags are checked.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        int before = st.reviews.size();
        tags.performItemClick(row(tags, 1), 1, 0);                      // 物流很快
        type(review, R.id.add_en, "台灯很亮");
        review.findViewById(R.id.home_send_order).performClick();
        TestSupport.await(() -> review.isFinishing());
        State.Review r = st.reviews.get(before);
        assertEquals("台灯很亮", r.content);
        assertEquals(Arrays.asList("t2"), r.tags);
        // A review is stored with an anonymous name, a grade of 5, and marks the order line as
        // reviewed, which later turns its button to the reviewed label.
        assertEquals("匿名评论", r.userName);
        assertEquals(5, r.grade, 0.001);
        assertTrue(o.lines.get(0).reviewed);
        orders.update();
        TestSupport.await(() -> "已评价".equals(text(row((ListView) row(list, 0).findViewById(R.id.itemList), 0), R.id.enBtn)));
    }

    @Test
    public void afterSaleScreenSwitchesBetweenItsForms() throws Exception {
        final ApplySaleActivity sale = (ApplySaleActivity) open(intent(ApplySaleActivity.class));
        TestSupport.await(() -> sale.getSupportFragmentManager().findFragmentById(R.id.fl_classificationchange) != null);
        // The refund-only form is shown first, and each button swaps in its own fragment in the
        // same container.
        assertEquals("MoneyBackFragment", sale.getSupportFragmentManager().findFragmentById(R.id.fl_classificationchange).getClass().getSimpleName());
        sale.findViewById(R.id.backMoneyGoods).performClick();
        TestSupport.await(() -> sale.getSupportFragmentManager().findFragmentById(R.id.fl_classificationchange)
                .getClass().getSimpleName().equals("MoneyOrGoodsBackFragment"));
        sale.findViewById(R.id.chageGoods).performClick();
        TestSupport.await(() -> sale.getSupportFragmentManager().findFragmentById(R.id.fl_classificationchange)
                .getClass().getSimpleName().equals("ChangeGoodsBackFragment"));
    }

    @Test
    public void couponsByTab() throws Exception {
        signIn("13900001010");
        final Activity coupons = open(intent(MyCouponActivity.class));
        final ListView list = (ListView) coupons.findViewById(R.id.vlist);
        TestSupport.await(() -> count(list) == 1);
        // Unused, used and expired coupons each have their own tab, one coupon in each.
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("新人券", "去使用")));
        ((TabLayout) coupons.findViewById(R.id.tabs)).getTabAt(1).select();
        TestSupport.await(() -> count(list) == 1 && texts(row(list, 0)).contains("已使用"));
        ((TabLayout) coupons.findViewById(R.id.tabs)).getTabAt(2).select();
        TestSupport.await(() -> count(list) == 1 && texts(row(list, 0)).containsAll(Arrays.asList("春节券", "已过期")));
        // Removing the expired coupon on the server empties that tab once it is loaded again after
        // a switch to another tab.
        st.coupons.get(user.keyCode).removeIf(c -> c.name.equals("春节券"));
        ((TabLayout) coupons.findViewById(R.id.tabs)).getTabAt(0).select();
        TestSupport.await(() -> count(list) == 1 && texts(row(list, 0)).contains("新人券"));
        ((TabLayout) coupons.findViewById(R.id.tabs)).getTabAt(2).select();
        TestSupport.await(() -> count(list) == 0 && coupons.findViewById(R.id.show_img).getVisibility() == View.VISIBLE);
    }

    @Test
    public void footprintsByDayAndDeletingATickedDay() throws Exception {
        signIn("13900001011");
        // Footprints are rows of id, goods id and day, added straight to the server list for this
        // user.
        List<String[]> steps = st.footprints.computeIfAbsent(user.keyCode, k -> new ArrayList<>());
        steps.add(new String[]{st.mallId(), sku("宜家台灯", "白色").goodsId, "2024-06-02"});
        steps.add(new String[]{st.mallId(), sku("华为蓝牙耳机", "白色").goodsId, "2024-06-01"});
        steps.add(new String[]{st.mallId(), sku("小米充电宝", "10000mAh").goodsId, "2024-06-01"});
        final MyFootGoodsActivity foot = (MyFootGoodsActivity) open(intent(MyFootGoodsActivity.class));
        final ListView days = (ListView) foot.findViewById(R.id.vlist);
        // Three footprints over two days give two day groups, with the earlier day second.
        TestSupport.await(() -> count(days) == 2);
        assertEquals("2024-06-01", text(row(days, 1), R.id.order_shop_name));
        // Delete with nothing ticked sends nothing, so all three footprints remain.
        foot.findViewById(R.id.selct_delete).performClick();             // nothing ticked: nothing happens
        assertEquals(3, steps.size());
        // Edit mode must be switched on before the day checkboxes can be ticked.
        foot.getDeleteFootBtn().performClick();
        row(days, 1).findViewById(R.id.footSlect).performClick();         // tick the whole day
        foot.findViewById(R.id.selct_delete).performClick();
        // Ticking a day deletes both of its footprints, leaving one footprint and one day.
        TestSupport.await(() -> steps.size() == 1 && count(days) == 1);
        assertEquals("2024-06-02", text(row(days, 0), R.id.order_shop_name));
        ActivityController<MyFootGoodsActivity> left = Robolectric.buildActivity(MyFootGoodsActivity.class, intent(MyFootGoodsActivity.class)).setup();
        left.destroy();
        // Destroying the screen must unregister it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(left.get()));
    }

    @Test
    public void shippedOrdersListTheirGoods() throws Exception {
        signIn("13900001031");
        order(3, "宜家台灯", "白色", 2);
        final Activity shipped = open(intent(CollectingGoodsActivity.class).putExtra("title", "待收货").putExtra("tabSelect", "3"));
        final ListView list = (ListView) shipped.findViewById(R.id.vlist);
        TestSupport.await(() -> count(list) == 1);
        ListView goods = (ListView) row(list, 0).findViewById(R.id.itemList);
        assertEquals(1, count(goods));
        assertEquals("宜家台灯", text(row(goods, 0), R.id.order_shop_name));
        // A line of two items shows its count as "x2".
        assertEquals("x2", text(row(goods, 0), R.id.order_shop_num));
    }

    @Test
    public void addEditSetDefaultAndDeleteAddresses() throws Exception {
        signIn("13900001012");
        addLine("宜家台灯", "白色", 1);
        final OrderSureActivity sure = checkout(1);
        // With no address saved, checkout shows the prompt to add one, which opens the address
        // book.
        TestSupport.await(() -> sure.findViewById(R.id.tipasAddress).getVisibility() == View.VISIBLE);
        sure.findViewById(R.id.tipasAddress).performClick();
        final ShopAddressActivity book = (ShopAddressActivity) next();
        final ListView list = (ListView) book.findViewById(R.id.address_list);
        book.findViewById(R.id.add_btn).performClick();
        final Activity add = next();
        assertTrue(add instanceof AddAddressActivity);
        add.findViewById(R.id.show_comfirm).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.add_user, "李四");
        type(add, R.id.add_phone, "13700000000");
        type(add, R.id.add_address, "人民路8号");
        add.findViewById(R.id.select_province).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the region picker without changing anything keeps its first entries, which
        // fill the region field with single spaces between them.
        assertTrue(TestSupport.clickText(picker.getWindow().getDecorView(), "确定"));
        TestSupport.await(() -> "北京市 北京市 东城区".equals(text(add, R.id.add_province)));
        add.findViewById(R.id.show_comfirm).performClick();
        TestSupport.await(() -> st.addresses(user).size() == 1 && add.isFinishing());
        State.Address a = st.addresses(user).get(0);
        assertEquals("东城区", a.area);
        address("赵六", false);

        // The list is reloaded by hand so it holds both the address added through the form and the
        // one seeded after it.
        book.getData("1");
        TestSupport.await(() -> count(list) == 2);
        assertEquals("李四", text(row(list, 0), R.id.shop_user_name));
        assertEquals("北京市北京市东城区人民路8号", text(row(list, 0), R.id.user_adrress));
        row(list, 0).findViewById(R.id.shop_et).performClick();
        final Activity edit = next();
        assertEquals("13700000000", text(edit, R.id.add_phone));
        type(edit, R.id.add_user, "李四四");
        edit.findViewById(R.id.show_comfirm).performClick();
        // Editing writes into the same stored address record, so the change is seen on the object
        // held since it was added.
        TestSupport.await(() -> "李四四".equals(a.name) && edit.isFinishing());

        // Deleting the default address leaves only the seeded one.
        row(list, 0).findViewById(R.id.shop_delet).performClick();        // delete the default one
        TestSupport.await(() -> st.addresses(user).size() == 1 && count(list) == 1);
        // Picking an address makes it the default, returns to the order screen with its name and
        // phone, and hides the add-address prompt.
        row(list, 0).findViewById(R.id.shop_adrress_check).performClick(); // 赵六 becomes the default, back to the order
        TestSupport.await(() -> "赵六".equals(text(sure, R.id.user_name)) && book.isFinishing());
        assertEquals("2", st.addresses(user).get(0).state);
        assertEquals(View.GONE, sure.findViewById(R.id.tipasAddress).getVisibility());
        assertEquals("13800000000", text(sure, R.id.user_phone));
    }

    @Test
    public void aReviewPictureThatCannotUploadIsReported() throws Exception {
        signIn("13900001014");
        final State.Order o = order(6, "宜家台灯", "白色", 1);
        final Activity review = open(intent(OrderEnActivity.class).putExtra("orderId", o.id).putExtra("goodsName", "宜家台灯"));
        GridView grid = (GridView) review.findViewById(R.id.noScrollgridview);
        // The first grid cell opens the picture source dialog, and item 1 of its list starts the
        // picker for a result.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // A real 20 by 20 PNG is written to the cache so the returned Uri points at a readable
        // image.
        File file = new File(review.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult pick = shadowOf(review).getNextStartedActivityForResult();
        // The server address points at a port nothing listens on, so the upload request fails.
        System.setProperty(HttpHelper.SERVER_PROPERTY, "http://127.0.0.1:1");   // the network is down
        shadowOf(review).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestSupport.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed upload the progress dialog is closed, and the grid still holds only its
        // add cell.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void payScreensLeaveTheEventBusWhenClosed() throws Exception {
        signIn("13900001015");
        for (Class<? extends Activity> c : Arrays.asList(MyoderActivity.class, MyWaiteMoneyActivity.class, OrderSureActivity.class)) {
            // Each screen gets both the extras it reads, so one loop can set up all three.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(c, intent(c).putExtra("tabSelect", "1").putExtra("type", "1")).setup();
            assertTrue(EventBus.getDefault().isRegistered(screen.get()));
            screen.pause().stop().destroy();
            // The class name is the failure message, so a failing run names the screen that stayed
            // registered.
            assertFalse(c.getSimpleName(), EventBus.getDefault().isRegistered(screen.get()));
        }
    }

    @Test
    public void addressBookPagesRefreshesAndKeepsItsFirstPage() throws Exception {
        signIn("13900001016");
        // Eleven addresses with the first as default fill one page of 10 with one left over.
        for (int i = 0; i < 11; i++) address("收件人" + i, i == 0).provinceId = "110000";
        ActivityController<ShopAddressActivity> c = Robolectric.buildActivity(ShopAddressActivity.class, intent(ShopAddressActivity.class)).setup();
        final ListView list = (ListView) c.get().findViewById(R.id.address_list);
        TestSupport.await(() -> count(list) == 10);
        // "See more" adds the eleventh; a pull to refresh goes back to 10, and paging works again
        // after it.
        more(list);                                                          // load the second page
        TestSupport.await(() -> count(list) == 11);
        c.get().onRefresh();                                                 // pull to refresh, then more again
        TestSupport.await(() -> count(list) == 10);
        more(list);
        TestSupport.await(() -> count(list) == 11);
        // Returning to the screen reloads only the first page, with the default address at the
        // top.
        c.pause().resume();                                                  // back from another screen: the first page
        TestSupport.await(() -> count(list) == 10);
        assertEquals("收件人0", text(row(list, 0), R.id.shop_user_name));

        row(list, 0).findViewById(R.id.shop_et).performClick();              // the default one stops being the default
        final Activity edit = next();
        // Clearing the default checkbox while editing saves the address back as state "1".
        edit.findViewById(R.id.check_address).performClick();
        edit.findViewById(R.id.show_comfirm).performClick();
        TestSupport.await(edit::isFinishing);
        assertEquals("1", st.addresses(user).get(0).state);
    }
}
