/*
 * Opens each activity declared in the app's manifest under Robolectric. It fails with a list of
 * every screen whose launch threw an inflation, missing-resource, wrong-type or missing-class
 * error anywhere in its cause chain. Other launch failures are ignored, so a screen that needs
 * extras or a session can still pass.
 */
package hk.m4s.chain;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every screen in the manifest opens with its layout, views, images and style. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void everyScreenFindsItsResources() throws Exception {
        // Starts the shared server and resets the event bus before any screen is built, so screens
        // that request data on create reach it.
        TestSupport.server();
        List<String> broken = new ArrayList<>();
        // GET_ACTIVITIES fills activities from the app's manifest for package hk.m4s.chain.
        ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("hk.m4s.chain", PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo screen : screens) {
            try {
                // setup() drives create, start, resume and visible, so layout inflation and view
                // lookups all happen inside this try.
                Robolectric.buildActivity(Class.forName(screen.name).asSubclass(Activity.class)).setup();
            } catch (Throwable e) {
                // Walks the cause chain because errors from lifecycle callbacks often arrive
                // wrapped. At most one cause is recorded per screen, because of the break.
                for (Throwable t = e; t != null; t = t.getCause()) {
                    if (t instanceof InflateException || t instanceof Resources.NotFoundException
                            || t instanceof ClassCastException || t instanceof ClassNotFoundException) {
                        broken.add(screen.name + ": " + t);
                        break;
                    }
                }
            }
        }
        // Comparing against an empty list makes the failure message print every broken screen at
        // once.
        assertEquals(new ArrayList<String>(), broken);
    }
}
