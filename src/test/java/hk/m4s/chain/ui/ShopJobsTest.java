package hk.m4s.chain.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import chainserver.State;
import chainserver.StubServer;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import hk.m4s.chain.MainActivity;
import hk.m4s.chain.R;
import hk.m4s.chain.TestSupport;
import hk.m4s.chain.ui.event.GoodsEventMessage;
import hk.m4s.chain.ui.goods.GoodsEventActivity;
import hk.m4s.chain.ui.goods.SearchActivity;

import static hk.m4s.chain.TestSupport.next;
import static hk.m4s.chain.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 34 to 43: the mall home, categories, search, goods detail, follow, service, coupons, specs, shop, cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    private StubServer server;
    private State.User user;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** Signs a new user in as the login screen would (token, user id, evaluate token). */
    private void signIn(String phone) {
        user = server.state.addUser(phone, "abc123");
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "1");
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, server.state.newSession(user, false));
        SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, user.keyCode);
        SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, user.star);
    }

    private State.Goods goods(String name) {
        for (State.Goods g : server.state.goods.values()) if (g.name.equals(name)) return g;
        throw new AssertionError(name);
    }

    private State.Sku sku(String name, String spec) {
        for (State.Sku k : goods(name).skus) if (k.specJson.equals(spec)) return k;
        throw new AssertionError(spec);
    }

    private State.CartLine addLine(String name, String spec, int count) {
        State.CartLine c = new State.CartLine();
        c.id = server.state.mallId();
        c.goodsId = goods(name).id;
        c.skuId = sku(name, spec).id;
        c.count = count;
        server.state.cart(user).add(0, c);
        return c;
    }

    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The row view the list's adapter builds for a position, as the list would show it. */
    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Every text under the view, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void mallHomeShowsCatalogueAddsToCartAndCountsTheBadge() throws Exception {
        signIn("13900000901");
        addLine("宜家台灯", "白色", 1);
        MainActivity main = (MainActivity) open(intent(MainActivity.class));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        final GridView grid = (GridView) main.findViewById(R.id.car_guess_like);
        final TextView badge = (TextView) main.findViewById(R.id.carNum);
        TestSupport.await(() -> grid.getAdapter().getCount() == 5 && "1".equals(badge.getText().toString()));
        View first = row(grid, 0);
        assertEquals("宜家台灯", ((TextView) first.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("149 AVC", ((TextView) first.findViewById(R.id.goods_price)).getText().toString());
        GridView icons = (GridView) ((ViewGroup) main.findViewById(R.id.viewpager)).getChildAt(0);
        assertTrue(texts(row(icons, 1)).contains("服饰"));

        row(grid, 1).findViewById(R.id.goCar).performClick(); // the T-shirt tile's quick add
        TestSupport.await(() -> server.state.cart(user).size() == 2);
        assertEquals(sku("优衣库纯棉T恤", "红色,M").id, server.state.cart(user).get(0).skuId);
        EventBus.getDefault().post(new GoodsEventMessage());
        TestSupport.await(() -> "2".equals(badge.getText().toString()));

        icons.performItemClick(row(icons, 1), 1, 0);
        Activity search = next();
        assertTrue(search instanceof SearchActivity);
        TestSupport.await(() -> texts(search.findViewById(R.id.refresh_rv_content)).contains("优衣库纯棉T恤"));
        assertEquals(1, ((android.support.v7.widget.RecyclerView) search.findViewById(R.id.refresh_rv_content)).getAdapter().getItemCount());
    }
}
