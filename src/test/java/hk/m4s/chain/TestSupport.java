package hk.m4s.chain;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import chainserver.StubServer;
import dalrevel.zanetwork.core.HttpHelper;
import dalrevel.zanetwork.core.UploadHelper;

import static org.robolectric.Shadows.shadowOf;

/** One server stand-in for the test run, and waiting for replies that arrive on the main looper. */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = new StubServer().start();
        }
        System.setProperty(HttpHelper.SERVER_PROPERTY, server.url());
        System.setProperty(UploadHelper.KEY_ID_PROPERTY, "test-key");
        System.setProperty(UploadHelper.KEY_SECRET_PROPERTY, "test-secret");
        return server;
    }

    /** Runs the main looper until the condition holds (or fails after 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
