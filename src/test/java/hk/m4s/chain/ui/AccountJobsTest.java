/*
 * Drives the account flows end to end against the stub server: which screen launch lands on, the
 * main hub's tabs and update prompt, registration, password login, the new-device SMS check,
 * password reset and logout. Each test gets its server from TestSupport in setUp, seeds users
 * through server.state, and then either signs in directly or walks the real screens. Screens are
 * opened with open(...), and the screen each click starts is taken with next(). Verification codes
 * are never typed by hand; the test reads them out of server.state.codes once the send request has
 * arrived.
 */
package hk.m4s.chain.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import chainserver.StubServer;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.UeHttpUrl;
import dalrevel.zanetwork.UeHttpUrls;
import hk.m4s.chain.MainActivity;
import hk.m4s.chain.R;
import hk.m4s.chain.TestSupport;
import hk.m4s.chain.UeApp;
import hk.m4s.chain.ui.user.UserEditeAc;

import static hk.m4s.chain.TestSupport.next;
import static hk.m4s.chain.TestSupport.open;
import static hk.m4s.chain.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1 to 7: launch and route, the main hub, register, log in, new-device check, reset, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Replaced before every test, so the users, codes and version each test sets up are reached
     * through this field.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /**
     * Starts at the splash screen and returns whatever screen it routes to, so each routing test
     * only checks the type of the result.
     */
    private Activity launch() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        return next();
    }

    /**
     * Reads a stored preference, with "" for a missing key; the logout and new-device tests rely
     * on that default to show a value was never written or was cleared.
     */
    private static String pref(String key) {
        return SharedPreferencesUtils.getSharedPreferences(key, "");
    }

    /** Signs a registered user in as the login screen would. */
    private void signIn(String phone) {
        // The phone must already have been added to server.state, because the stored user record
        // is what gets signed in.
        TestSupport.signIn(server.state.usersByPhone.get(phone));
    }

    @Test
    public void firstRunGoesToTheGuide() throws Exception {
        // Nothing marks the first run as done, so the splash sends a fresh install to the guide.
        assertTrue(launch() instanceof GuidActivity);
    }

    @Test
    public void noSessionGoesToTheWelcomeScreen() throws Exception {
        // With the first-run flag set but no token stored, the splash routes to the welcome screen
        // instead of the guide.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "1");
        assertTrue(launch() instanceof WelcomeAc);
    }

    @Test
    public void liveTokenLogsInToTheMainScreen() throws Exception {
        server.state.addUser("13900000001", "abc123");
        signIn("13900000001");
        // A token the server knows leads to the main screen, and the phone number is stored on the
        // way.
        assertTrue(launch() instanceof MainActivity);
        assertEquals("13900000001", pref("phoneNum"));
    }

    @Test
    public void deadTokenGoesToTheLoginScreen() throws Exception {
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "1");
        // The token is stored but the server has no session for it, so the splash falls back to
        // the login screen.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "no-such-token");
        assertTrue(launch() instanceof LoginAc);
    }

    @Test
    public void mainScreenSwitchesTabsAndOffersTheNewVersion() throws Exception {
        server.state.addUser("13900000002", "abc123");
        signIn("13900000002");
        // A server version above 1.0 makes the main screen show the update dialog; the finally
        // block puts 1.0 back even when an assertion fails.
        server.state.version = "2.0";
        try {
            final MainActivity main = (MainActivity) open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            TestSupport.await(() -> main.getSupportFragmentManager().findFragmentByTag("dalrevel.UpdateFragment") != null);
            // The offered version is stored under "ver" once the update fragment is up.
            assertEquals("2.0", pref("ver"));
            ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
            BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar);
            // Tabs are visited from the last to the first, so each selection moves the pager, and
            // every tab's fragment must be resumed once it is shown.
            for (int tab : new int[]{2, 1, 0}) {
                bar.selectTab(tab);
                TestSupport.await(() -> true);
                assertEquals(tab, pager.getCurrentItem());
                assertTrue(((FragmentActivity) main).getSupportFragmentManager().getFragments().get(tab).isResumed());
            }
        } finally {
            server.state.version = "1.0";
        }
    }

    @Test
    public void registerThenTheAppIsSignedIn() throws Exception {
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "1");
        Activity reg = open(new Intent(RuntimeEnvironment.getApplication(), RegistAc.class));
        reg.findViewById(R.id.regNext).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.regUsername, "13900000003");
        reg.findViewById(R.id.btn_code).performClick();
        // Codes are keyed as phone, "#", purpose; across these tests 1 is registration, 2 is reset
        // and 3 is the new-device check.
        TestSupport.await(() -> server.state.codes.containsKey("13900000003#1"));
        TestSupport.settle();
        // The code field is filled with whatever code the server generated, so the test never
        // depends on its value.
        type(reg, R.id.RegPassword, server.state.codes.get("13900000003#1"));
        reg.findViewById(R.id.regNext).performClick();
        Activity finish = next();
        assertTrue(finish instanceof FinishRegAc);
        type(finish, R.id.passText, "abc123");
        // The confirmation differs in one character, which triggers the mismatch toast before any
        // request is sent.
        type(finish, R.id.passwordAgain, "abc124");
        finish.findViewById(R.id.regSucess).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(finish, R.id.passwordAgain, "abc123");
        finish.findViewById(R.id.regSucess).performClick();
        assertTrue(next() instanceof MainActivity);
        // Registration must create the user on the server and store that user's token, which
        // proves the app is signed in without a separate login.
        assertNotNull(server.state.usersByPhone.get("13900000003"));
        assertEquals(server.state.usersByPhone.get("13900000003").token, pref(Constant.token));
    }

    @Test
    public void logInWithAccountAndPassword() throws Exception {
        server.state.addUser("13900000004", "abc123");
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginAc.class));
        type(login, R.id.username, "13900000004");
        login.findViewById(R.id.login).performClick();
        // The password check comes before any request, so this toast appears at once; the
        // wrong-password toast below needs settle() because it comes from the server's reply.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password, "abc124");
        login.findViewById(R.id.login).performClick();
        TestSupport.settle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password, "abc123");
        login.findViewById(R.id.login).performClick();
        assertTrue(next() instanceof MainActivity);
        // A successful login stores the server's keyCode as the user id.
        assertEquals(server.state.usersByPhone.get("13900000004").keyCode, pref(Constant.userId));
        // Both endpoint builders must produce https addresses.
        assertTrue(UeHttpUrl.login().startsWith("https://") && UeHttpUrls.BaseHttpUrl().startsWith("https://"));
    }

    @Test
    public void newDeviceLoginIsConfirmedBySms() throws Exception {
        // The stored device id differs from this device, so a correct password alone does not
        // finish the login.
        server.state.addUser("13900000005", "abc123").uuid = "another-phone";
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginAc.class));
        type(login, R.id.username, "13900000005");
        type(login, R.id.password, "abc123");
        login.findViewById(R.id.login).performClick();
        Activity check = next();
        assertTrue(check instanceof ValidatePhoneAc);
        // No token is kept while the SMS check is pending.
        assertEquals("", pref(Constant.token));
        check.findViewById(R.id.btn_code).performClick();
        TestSupport.await(() -> server.state.codes.containsKey("13900000005#3"));
        TestSupport.settle();
        type(check, R.id.RegPassword, server.state.codes.get("13900000005#3"));
        check.findViewById(R.id.sureNext).performClick();
        assertTrue(next() instanceof MainActivity);
        // After the code is confirmed, the server records this device's id for the user.
        assertEquals(UeApp.deviceId, server.state.usersByPhone.get("13900000005").uuid);
        assertEquals(server.state.usersByPhone.get("13900000005").token, pref(Constant.token));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        server.state.addUser("13900000006", "abc123");
        Activity reset = open(new Intent(RuntimeEnvironment.getApplication(), ForgetPassAc.class));
        reset.findViewById(R.id.send_code_btn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A send attempt with no phone shows the toast and leaves the button enabled, so no
        // countdown has started.
        assertTrue(reset.findViewById(R.id.send_code_btn).isEnabled());
        type(reset, R.id.reg_phone, "13900000006");
        reset.findViewById(R.id.send_code_btn).performClick();
        TestSupport.await(() -> server.state.codes.containsKey("13900000006#2"));
        TestSupport.settle();
        type(reset, R.id.reg_code, server.state.codes.get("13900000006#2"));
        // 21 characters, one over the 6 to 20 range, so the reset is refused with the length
        // toast; the 9-character password below passes.
        type(reset, R.id.reg_pass, "newpass99newpass99new");
        type(reset, R.id.reg_agin_pass, "newpass99newpass99new");
        reset.findViewById(R.id.reg_button).performClick();
        TestSupport.settle();
        assertEquals("密码长度为6-20位", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.reg_pass, "newpass99");
        type(reset, R.id.reg_agin_pass, "newpass99");
        reset.findViewById(R.id.reg_button).performClick();
        assertTrue(next() instanceof MainActivity);
        // The server now holds the new password, and the reset itself signs the user in.
        assertEquals("newpass99", server.state.usersByPhone.get("13900000006").password);
        assertEquals(server.state.usersByPhone.get("13900000006").token, pref(Constant.token));
    }

    @Test
    public void logOutEndsOnTheWelcomeScreenWithTheSessionCleared() throws Exception {
        server.state.addUser("13900000007", "abc123");
        signIn("13900000007");
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity edit = open(new Intent(RuntimeEnvironment.getApplication(), UserEditeAc.class));
        edit.findViewById(R.id.exit).performClick();
        // Logout asks for confirmation, and clicking the confirm text in the latest dialog's view
        // tree accepts it.
        assertTrue(TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(next() instanceof WelcomeAc);
        // The edit screen closes itself while the welcome screen opens, and both the token and the
        // user id are wiped.
        assertTrue(edit.isFinishing());
        assertEquals("", pref(Constant.token));
        assertEquals("", pref(Constant.userId));
    }
}
