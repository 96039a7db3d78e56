package hk.m4s.chain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import chainserver.StubServer;
import hk.m4s.chain.ui.SplashActivity;

/**
 * The start: runs the app from its launcher against the server stand-in, follows it through the
 * screens that it opens (guide, welcome, login, the three tabs of the main screen), prints each
 * screen's name and saves a screenshot of it under target/screens/.
 * Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private int shots;

    @Test
    public void run() throws Exception {
        StubServer server = TestSupport.server();
        server.state.addUser("13800138000", "abc123");
        Activity screen = show(TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)));
        screen = show(TestSupport.next());                       // first run: the guide
        screen.findViewById(R.id.guidSkip).performClick();
        screen = show(TestSupport.next());                       // no session: the welcome screen
        screen.findViewById(R.id.loginBtn).performClick();
        screen = show(TestSupport.next());                       // the login screen
        ((EditText) screen.findViewById(R.id.username)).setText("13800138000");
        ((EditText) screen.findViewById(R.id.password)).setText("abc123");
        screen.findViewById(R.id.login).performClick();
        screen = show(TestSupport.next());                       // the main screen: pool, mall, me
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
        for (int tab = 1; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            TestSupport.await(() -> true);
            show(screen);
        }
    }

    private Activity show(Activity screen) throws Exception {
        TestSupport.await(() -> true);
        View root = screen.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, screen.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + screen.getClass().getName() + " -> " + file);
        return screen;
    }
}
