package hk.m4s.chain;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import chainserver.State;
import chainserver.StubServer;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.HttpHelper;
import dalrevel.zanetwork.core.UploadHelper;
import dalrevel.view.listview.VListView;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * One server stand-in for the test run, waiting for replies that arrive on the main looper, and
 * following the app from screen to screen.
 */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    /** The server for a test; also a fresh event bus, so that screens left open by earlier tests answer no events. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer().start();
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        System.setProperty(HttpHelper.SERVER_PROPERTY, server.url());
        System.setProperty(UploadHelper.KEY_ID_PROPERTY, "test-key");
        System.setProperty(UploadHelper.KEY_SECRET_PROPERTY, "test-secret");
        return server;
    }

    /** Runs the main looper, its clock moving on 50 ms a turn, until the condition holds (or fails after 30 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Signs the user in on this device as the login screen would, and returns the user. */
    public static State.User signIn(State.User user) {
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "1");
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, server.state.newSession(user, false));
        SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, user.keyCode);
        SharedPreferencesUtils.addgetSharedPreferences("phoneNum", user.phone);
        SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, user.star);
        return user;
    }

    /** Waits until no request is in flight and every reply has reached its screen. */
    public static void settle() throws Exception {
        Field field = HttpHelper.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(HttpHelper.getInstance());
        await(() -> client.dispatcher().runningCallsCount() == 0);
        await(() -> true);
    }

    /** Creates, starts and resumes the screen that the intent names, as the system would. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the app starts a screen, then opens it. */
    public static Activity next() throws Exception {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    /**
     * Pulls a paged list of 25 rows to refresh, fails one load-more against a stopped server, then
     * loads the second page from the test server.
     */
    public static void refreshThenPageOnAfterAFailedLoad(Activity screen, int listId) throws Exception {
        ListView list = (ListView) screen.findViewById(listId);
        ((VListView.IXListViewListener) screen).onRefresh();
        settle();
        assertEquals(20, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        StubServer stopped = new StubServer().start();
        System.setProperty(HttpHelper.SERVER_PROPERTY, stopped.url());
        stopped.stop();
        footer(list).performClick();
        settle();
        System.setProperty(HttpHelper.SERVER_PROPERTY, server.url());
        assertEquals("查看更多", footer(list).getText().toString());
        footer(list).performClick();
        settle();
        assertEquals(25, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    /** The list's "load more" row. */
    private static TextView footer(ListView l) {
        return (TextView) ((ViewGroup) l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l)).getChildAt(0);
    }

    /** Types into the screen's text field. */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks the first visible view under root whose text is the given word (dialogs built in code). */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
