package hk.m4s.chain.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import chainserver.State;
import chainserver.StubServer;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import hk.m4s.chain.MainActivity;
import hk.m4s.chain.R;
import hk.m4s.chain.TestSupport;
import hk.m4s.chain.ui.model.MainPoolModel;

import static hk.m4s.chain.TestSupport.await;
import static hk.m4s.chain.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Jobs 14 to 21: the points pool, its devices, harvest and transfer. */
@RunWith(RobolectricTestRunner.class)
public class PoolJobsTest {
    private StubServer server;
    private State.User user;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** A new user, signed in as the login screen would. */
    private State.User signIn(String phone) {
        user = server.state.addUser(phone, "abc123");
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "1");
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, server.state.newSession(user, false));
        SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, user.keyCode);
        return user;
    }

    /** The main screen on its pool tab, once the pool has loaded. */
    private Activity pool() throws Exception {
        final Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        await(() -> grid(main).getAdapter() != null);
        return main;
    }

    private static AdapterView<?> grid(Activity main) {
        return (AdapterView<?>) main.findViewById(R.id.roteMianPoll);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void poolShowsTheUsersSlotsAndCounters() throws Exception {
        signIn("13910000001");
        server.state.collect(server.state.addDevice(user, "1", "1", "AC9", 1000), 12.5, new java.util.Date());
        server.state.addDevice(user, "1", "2", "AC8", 1000);
        Activity main = pool();
        assertEquals(16, grid(main).getCount());
        assertEquals("1", ((MainPoolModel) grid(main).getItemAtPosition(0)).getYear());
        assertEquals("2", ((MainPoolModel) grid(main).getItemAtPosition(1)).getYear());
        assertNull(((MainPoolModel) grid(main).getItemAtPosition(2)).getKey_code());
        assertEquals("2", text(main, R.id.outDev));
        assertEquals("2", text(main, R.id.actDev));
        assertEquals("积分池AVC总额:2000.0", text(main, R.id.mainTile));
        assertEquals("12.5", text(main, R.id.score_no_num_sum));
        assertEquals("1987.5", text(main, R.id.score_no_output_num_sum));
        assertEquals(server.state.avcAddress(user), SharedPreferencesUtils.getSharedPreferences("avcAddress", ""));
    }
}
