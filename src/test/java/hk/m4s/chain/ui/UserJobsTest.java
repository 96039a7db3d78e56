/*
 * Robolectric tests that drive the me tab, security centre, settings, help, feedback and wallet
 * screens against a local stub server, then check both the views and the server's recorded state.
 * Before each test, setUp takes the stub server from TestSupport. A test usually registers a user
 * through signIn, opens a screen with start or open, and then follows each tap to the next started
 * screen with next. Replies from the network arrive asynchronously, so await polls until a view or
 * the server state shows them before anything is asserted. SharedPreferences, PreferenceCache and
 * the default EventBus are process-wide, so values a test writes there can still be read by the
 * screens it opens later.
 */
package hk.m4s.chain.ui;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import chainserver.State;
import chainserver.StubServer;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import hk.m4s.chain.MainActivity;
import hk.m4s.chain.R;
import hk.m4s.chain.TestSupport;
import dalrevel.base.BaseAc;
import hk.m4s.chain.ui.user.CertificateAc;
import dalrevel.utils.PreferenceCache;
import dalrevel.view.widget.ChaosGestureView;
import dalrevel.zanetwork.UeHttpUrl;
import dalrevel.zanetwork.core.HttpHelper;
import hk.m4s.chain.ui.fragment.MyFragment;
import org.greenrobot.eventbus.EventBus;
import hk.m4s.chain.ui.user.ChagePhoneAc;
import hk.m4s.chain.ui.user.financecentre.OverToAvcAc;
import hk.m4s.chain.ui.user.financecentre.TransferOutAvcAc;
import hk.m4s.chain.ui.user.set.ExporWallshAc;
import hk.m4s.chain.ui.wallet.AuxiliaryAc;
import hk.m4s.chain.ui.wallet.AvcBillAc;
import hk.m4s.chain.ui.wallet.BackupsWordsAc;
import hk.m4s.chain.ui.wallet.CreateWallateAc;
import hk.m4s.chain.ui.wallet.ImpromtWallateAc;
import hk.m4s.chain.ui.wallet.WallshAc;
import hk.m4s.chain.ui.user.help.FeedBackAc;
import hk.m4s.chain.ui.user.help.HelpCenterAc;
import hk.m4s.chain.ui.user.help.HelpWebAc;
import hk.m4s.chain.ui.user.set.SetCenterAc;
import hk.m4s.chain.ui.user.securitycentre.ClosePatternPswActivity;
import hk.m4s.chain.ui.user.securitycentre.PatternPssSetAc;
import hk.m4s.chain.ui.user.securitycentre.SecurityCenterAc;
import hk.m4s.chain.ui.user.securitycentre.SetGoogleAc;
import hk.m4s.chain.ui.user.securitycentre.SetLoginPassAc;
import hk.m4s.chain.ui.user.securitycentre.SetMoneyPassAc;
import hk.m4s.chain.ui.user.securitycentre.SetPatternAc;
import hk.m4s.chain.ui.user.securitycentre.VerifyFingerActivity;
import hk.m4s.chain.ui.user.securitycentre.VerifyPssSetAc;
import hk.m4s.chain.ui.user.NoticeAc;
import hk.m4s.chain.ui.user.realnameverification.RealNameVerificationAc;
import hk.m4s.chain.ui.user.realnameverification.UploadInformationAc;
import hk.m4s.chain.ui.user.NickDialogAc;
import hk.m4s.chain.ui.user.UserAccuntAc;
import hk.m4s.chain.ui.user.UserEditeAc;
import hk.m4s.chain.ui.user.VipLeavlAc;

import static hk.m4s.chain.TestSupport.await;
import static hk.m4s.chain.TestSupport.next;
import static hk.m4s.chain.TestSupport.open;
import static hk.m4s.chain.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 to 13, 22 to 26 and 56 to 67: the me tab, security, settings, help and the wallet screens. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    /**
     * Stub server whose state holds users, issued SMS codes, stored image objects, profiles and
     * feedback; tests read and change that state directly to arrange cases and check results.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** Registers a user and signs the app in as the login screen would. */
    private State.User signIn(String phone) {
        // Every user is created with the password "abc123". Later steps depend on it: the
        // password-check dialog before a phone change, and the current-password field in the
        // login-password test.
        return TestSupport.signIn(server.state.addUser(phone, "abc123"));
    }

    private static Activity start(Class<? extends Activity> screen) throws Exception {
        // Builds an explicit intent on the application context with no extras, so the screen opens
        // with default input. For example, UserEditeAc opened this way has no profile passed to
        // it.
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static String text(Activity screen, int id) {
        // Casts to TextView, so a view id that is not a TextView throws ClassCastException, and an
        // id missing from the layout makes findViewById return null and throws
        // NullPointerException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The main screen on the me tab, once the user info has arrived. */
    private Activity meTab(String nick) throws Exception {
        Activity main = start(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        // The user info reaches the tab asynchronously. Waiting for the nickname to show keeps
        // later reads of the tab's text from racing the reply.
        await(() -> nick.equals(text(main, R.id.userName)));
        return main;
    }

    /** Answers the photo picker that the screen opened with a picture file. */
    private static void pickPicture(Activity screen) throws Exception {
        // Writes a real 20x20 PNG into the screen's cache directory, so the screen can decode
        // whatever it reads from the returned file URI.
        File file = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(screen);
        // The screen must already have started a picker for result. If it has not, this returns
        // null and reading pick.intent throws.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Sends the file URI back with RESULT_OK, which passes through the screen's
        // onActivityResult in the same way a real gallery pick would.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The SMS code that the server issued, once its answer has reached the screen. */
    private String code(String phoneAndType) throws Exception {
        // Codes are keyed by phone and code type joined with '#', for example "13800001002#4" for
        // the phone change. Settling after the key appears lets the screen handle the reply before
        // the code is typed.
        await(() -> server.state.codes.containsKey(phoneAndType));
        TestSupport.settle();
        return server.state.codes.get(phoneAndType);
    }

    @Test
    public void meTabShowsProfileAccountAndLevel() throws Exception {
        // Changes the nickname in the server state before the app fetches user info, so the tab
        // must show "Amy".
        signIn("13800000801").nickName = "Amy";
        Activity main = meTab("Amy");
        // The masked phone keeps the first three and last four digits around four stars:
        // "13800000801" becomes "138****0801".
        assertEquals("138****0801", text(main, R.id.userPhone));
        assertEquals(View.VISIBLE, main.findViewById(R.id.noticeTips).getVisibility());
        main.findViewById(R.id.clickUser).performClick();
        Activity edit = next();
        assertTrue(edit instanceof UserEditeAc);
        assertEquals("1级", text(edit, R.id.userVip));
        edit.findViewById(R.id.clickAccunt).performClick();
        Activity account = next();
        assertTrue(account instanceof UserAccuntAc);
        assertEquals("正常", text(account, R.id.userState));
        // Taps the edit screen again after the account screen was started; under Robolectric the
        // earlier screen's views still handle clicks.
        edit.findViewById(R.id.clickVip).performClick();
        Activity vip = next();
        assertTrue(vip instanceof VipLeavlAc);
        // A level-1 user sees only the first level row.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.level1).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.level2).getVisibility());
    }

    @Test
    public void meTabAndProfileEditLeaveTheBusWhenClosed() throws Exception {
        State.User user = signIn("13800000902");
        // setup() takes the controller through create, start and resume, so the test can later
        // destroy the screen through the same controller.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        ((BottomNavigationBar) main.get().findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        await(() -> user.nickName.equals(text(main.get(), R.id.userName)));
        Object me = null;
        // Picks out the MyFragment instance from the main screen's fragments; if several matched,
        // the last one would be kept.
        for (Object f : main.get().getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) me = f;
        ActivityController<UserEditeAc> edit = Robolectric.buildActivity(UserEditeAc.class,
                new Intent(RuntimeEnvironment.getApplication(), UserEditeAc.class)).setup();
        edit.destroy();
        main.destroy();
        // Fails both when no MyFragment was found and when the fragment still sits on the default
        // EventBus after its activity is destroyed.
        assertFalse(me == null || EventBus.getDefault().isRegistered(me));
        assertFalse(EventBus.getDefault().isRegistered(edit.get()));
    }

    @Test
    public void changeNicknameAndAvatar() throws Exception {
        State.User user = signIn("13800000901");
        Activity main = meTab(user.nickName);
        main.findViewById(R.id.clickUser).performClick();
        Activity edit = next();
        edit.findViewById(R.id.clickNick).performClick();
        Activity nick = next();
        assertTrue(nick instanceof NickDialogAc);
        // An empty nickname is refused locally with a toast; the server's nickname stays unchanged
        // until a value is typed.
        nick.findViewById(R.id.sureBtn).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(nick, R.id.nickEt, "Bob");
        nick.findViewById(R.id.sureBtn).performClick();
        await(() -> "Bob".equals(user.nickName));
        // One edit must update the server, the main screen's name and the edit screen's own label.
        await(() -> "Bob".equals(text(main, R.id.userName)));
        assertEquals("Bob", text(edit, R.id.userNick));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.clickUserHead).performClick();
        // The avatar tap opens a chooser dialog; its album option is found by its text and
        // clicked.
        assertTrue(TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择"));
        pickPicture(edit);
        await(() -> user.logo.startsWith(server.url() + "/images/logo/"));
        // Strips server.url() + "/images/" to get the stored object's key, so
        // ".../images/logo/a.png" becomes "logo/a.png", and checks that the uploaded bytes are not
        // empty.
        byte[] stored = server.state.objects.get(user.logo.substring((server.url() + "/images/").length()));
        assertTrue(stored != null && stored.length > 0);
    }

    @Test
    public void changeThePhoneAfterThePasswordCheck() throws Exception {
        State.User user = signIn("13800001001");
        Activity edit = start(UserEditeAc.class);
        edit.findViewById(R.id.clickAccunt).performClick();          // no profile passed
        assertEquals("138****1001", text(next(), R.id.userAuccont));
        edit.findViewById(R.id.clickPhone).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With the password field still empty, confirming gives a toast, so the dialog has to be
        // opened again for the real attempt.
        assertTrue(TestSupport.clickText(dialog, "确定"));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.clickPhone).performClick();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.etName)).setText("abc123");
        assertTrue(TestSupport.clickText(dialog, "确定"));
        Activity change = next();
        assertTrue(change instanceof ChagePhoneAc);
        type(change, R.id.regUsername, "13800001002");
        change.findViewById(R.id.btn_code).performClick();
        // Code type 4 is the one the phone-change screen requests.
        type(change, R.id.RegPassword, code("13800001002#4"));
        change.findViewById(R.id.sureNext).performClick();
        await(change::isFinishing);
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        // A successful change updates the locally saved phone and moves the server user from the
        // old number to the new one.
        assertEquals("13800001002", SharedPreferencesUtils.getSharedPreferences("phoneNum", ""));
        assertEquals(user, server.state.byPhone("13800001002"));
        assertEquals(null, server.state.byPhone("13800001001"));
        // LoginAc shares this package, so it needs no import. Logging in with the new number
        // proves that the change reached the login path.
        Activity login = start(LoginAc.class);
        type(login, R.id.username, "13800001002");
        type(login, R.id.password, "abc123");
        login.findViewById(R.id.login).performClick();
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void passRealNameVerificationThenSeeTheCertificate() throws Exception {
        State.User user = signIn("13800001101");
        Activity main = meTab(user.nickName);
        main.findViewById(R.id.realName).performClick();
        Activity form = next();
        assertTrue(form instanceof RealNameVerificationAc);
        form.findViewById(R.id.idCardClick).performClick();
        Activity ids = next();
        ListView idList = (ListView) ids.findViewById(R.id.selectList);
        // Selects the first row of the certificate-type list, then confirms it through the title
        // bar's right-hand view, which sends the choice back to the form.
        idList.performItemClick(idList.getAdapter().getView(0, null, idList), 0, 0);
        ((BaseAc) ids).getRight().performClick();
        assertEquals("身份证", text(form, R.id.certificateType));
        form.findViewById(R.id.realNameNext).performClick();
        // Submitting without a name is refused with a toast before the upload screen opens.
        assertEquals("请填写证件的真实姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.certificateName, "张小明");
        type(form, R.id.certificateNumberq, "110101199001011234");
        form.findViewById(R.id.realNameNext).performClick();
        Activity upload = next();
        assertTrue(upload instanceof UploadInformationAc);
        upload.findViewById(R.id.uploadBtn).performClick();
        assertEquals("请您上传一张手持身份证正面照和个人签字照片", ShadowToast.getTextOfLatestToast());
        // Number of stored objects before any upload; the later await uses it to detect that a new
        // object arrived.
        int first = server.state.objects.size();
        upload.findViewById(R.id.uplaod1).performClick();
        assertTrue(TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择"));
        pickPicture(upload);
        shadowOf(Looper.getMainLooper()).idle();                      // slot 1 starts uploading
        upload.findViewById(R.id.uplaod2).performClick();             // slot 2 tapped meanwhile
        await(() -> server.state.objects.size() > first);
        // After the upload lands, the test waits a further 300 ms of wall-clock time so that late
        // callbacks, including any from the tap on slot 2, have run before the next submit.
        long settled = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > settled);
        upload.findViewById(R.id.uploadBtn).performClick();
        // The submit is still refused, now with a different message from the one shown when no
        // photo was picked.
        assertEquals("请您上传一张本人身份证正面照片", ShadowToast.getTextOfLatestToast());
        // Fills all three slots in turn. Each pass waits for one more stored object and a 300 ms
        // pause before it moves on.
        for (int id : new int[]{R.id.uplaod1, R.id.uplaod2, R.id.uplaod3}) {
            int before = server.state.objects.size();
            upload.findViewById(id).performClick();
            assertTrue(TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择"));
            pickPicture(upload);
            await(() -> server.state.objects.size() > before);
            long until = System.currentTimeMillis() + 300;
            await(() -> System.currentTimeMillis() > until);
        }
        upload.findViewById(R.id.uploadBtn).performClick();
        await(upload::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        State.Profile profile = server.state.profile(user);
        // The first row of the type list is sent as certificate type "1", and the three slot
        // images are sent as one comma-separated value.
        assertEquals("1", profile.certificateType);
        assertEquals(3, profile.certificateImages.split(",").length);

        meTab(user.nickName).findViewById(R.id.realName).performClick();
        Activity certificate = next();
        assertTrue(certificate instanceof CertificateAc);
        // The certificate masks both values: the three-character name keeps only its first
        // character, and the 18-digit number keeps its first and last digits with 16 stars between
        // them.
        assertEquals("张**", text(certificate, R.id.userNick));
        assertEquals("1****************4", text(certificate, R.id.userNum));
        assertEquals("身份证", text(certificate, R.id.userType));
    }

    @Test
    public void shareTheAppFromTheMeTab() throws Exception {
        State.User user = signIn("13800001201");
        Activity main = meTab(user.nickName);
        main.findViewById(R.id.shareClick).performClick();
        // The share tap starts a chooser; its wrapped send intent must carry the share link built
        // from the user's productNo.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(server.url() + "/share/" + user.productNo));
    }

    @Test
    public void readNoticesPageByPage() throws Exception {
        State.User user = signIn("13800001301");
        // Seeds 20 notices for the user; the first page must show all 20 rows before paging is
        // tested.
        for (int i = 1; i <= 20; i++) {
            server.state.notice(user, "notice " + i, "content " + i);
        }
        Activity main = meTab(user.nickName);
        main.findViewById(R.id.noticeBtn).performClick();
        NoticeAc notices = (NoticeAc) next();
        ListView list = (ListView) notices.findViewById(R.id.vList);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> rows.getCount() == 20);
        String token = SharedPreferencesUtils.getSharedPreferences(Constant.token, "");
        // Blanks the stored token so the next load-more request is refused, and restores the token
        // afterwards for the retry.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
        notices.onLoadMore();                                         // refused: page 2 is asked for again
        TestSupport.settle();
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, token);
        notices.onLoadMore();
        // The retried request must add exactly one row. A page that was skipped or fetched twice
        // after the refused call would give a different count.
        await(() -> rows.getCount() == 21);
        View first = rows.getView(0, null, list);
        // The first row shows the most recently added notice; expanding it marks only that notice
        // as read on the server.
        assertEquals("notice 20", ((TextView) first.findViewById(R.id.titleName)).getText().toString());
        first.findViewById(R.id.noticeDown).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.noticeContent).getVisibility());
        await(() -> (Boolean) server.state.profile(user).notices.get(0).get("read"));
        assertEquals(false, server.state.profile(user).notices.get(1).get("read"));
    }

    @Test
    public void changeTheLoginPasswordThenLogInWithIt() throws Exception {
        signIn("13800005601");
        start(SecurityCenterAc.class).findViewById(R.id.loginPassBtn).performClick();
        Activity set = next();
        assertTrue(set instanceof SetLoginPassAc);
        // The regUsername field on this screen holds the current password, and "abc124" is wrong
        // on purpose.
        type(set, R.id.regUsername, "abc124");
        type(set, R.id.regPass, "123456");
        set.findViewById(R.id.regNext).performClick();
        // "123456" is all digits, so the local rule refuses it before any request is sent.
        assertEquals("密码不能为纯数字或纯字母", ShadowToast.getTextOfLatestToast());
        type(set, R.id.regPass, "new2pass");
        type(set, R.id.regPassAgin, "new2pas");
        set.findViewById(R.id.regNext).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.regPassAgin, "new2pass");
        set.findViewById(R.id.btn_code).performClick();
        // Code type 5 belongs to the login-password change; the wrong current password is refused
        // only after the server replies, which is why the test settles first.
        type(set, R.id.setCode, code("13800005601#5"));
        set.findViewById(R.id.regNext).performClick();
        TestSupport.settle();
        assertEquals("当前密码错误", ShadowToast.getTextOfLatestToast());
        type(set, R.id.regUsername, "abc123");
        set.findViewById(R.id.regNext).performClick();
        await(set::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Activity login = start(LoginAc.class);
        type(login, R.id.username, "13800005601");
        type(login, R.id.password, "new2pass");
        login.findViewById(R.id.login).performClick();
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void setThenChangeThePayPassword() throws Exception {
        State.User user = signIn("13800005701");
        // Marks the pay password as not yet set, so the form hides the current-password row; a
        // successful set flips the flag to "1".
        SharedPreferencesUtils.addgetSharedPreferences("is_set", "0");
        start(SecurityCenterAc.class).findViewById(R.id.clickPassCash).performClick();
        Activity set = next();
        assertEquals(View.GONE, set.findViewById(R.id.nowPassLayout).getVisibility());
        type(set, R.id.payPass, "135790");
        type(set, R.id.payPassAgin, "135791");
        set.findViewById(R.id.regNext).performClick();
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.payPassAgin, "135790");
        set.findViewById(R.id.btn_code).performClick();
        // Code type 6 covers both setting and changing the pay password; each attempt requests a
        // fresh code before submitting.
        type(set, R.id.payYanzheng, code("13800005701#6"));
        set.findViewById(R.id.regNext).performClick();
        await(set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("135790", user.payPassword);
        assertEquals("1", SharedPreferencesUtils.getSharedPreferences("is_set", ""));

        Activity change = start(SetMoneyPassAc.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.nowPassLayout).getVisibility());
        type(change, R.id.payPass, "246800");
        type(change, R.id.payPassAgin, "246800");
        change.findViewById(R.id.regNext).performClick();
        // With the current-password row shown, leaving it empty is refused locally.
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.regUsername, "000000");
        change.findViewById(R.id.btn_code).performClick();
        type(change, R.id.payYanzheng, code("13800005701#6"));
        change.findViewById(R.id.regNext).performClick();
        TestSupport.settle();
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("135790", user.payPassword);
        // A wrong original password leaves both the stored pay password and the open screen
        // unchanged.
        assertTrue(!change.isFinishing());
        type(change, R.id.regUsername, "135790");
        change.findViewById(R.id.btn_code).performClick();
        type(change, R.id.payYanzheng, code("13800005701#6"));
        change.findViewById(R.id.regNext).performClick();
        await(change::isFinishing);
        assertEquals("246800", user.payPassword);
    }

    /** Starts the app from its launcher, past what earlier screens started (the main screen's permission request). */
    private static void launch() throws Exception {
        // Drains every intent already recorded, so the next next() call returns what the splash
        // screen starts rather than a stale intent.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** Draws a pattern through the given cells (column, row) of the 3x3 pattern view. */
    private static void draw(ChaosGestureView view, int... cells) throws Exception {
        // Waits for layout so the view has a size to map cells onto.
        await(() -> view.getWidth() > 0);
        // The grid is a square of three cells fitted to the shorter side and centred. A 300x400
        // view gives cell 100, left 0 and top 50, so cell (2,1) maps to x 250, y 200.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - cell * 3) / 2;
        float top = (view.getHeight() - cell * 3) / 2;
        // Reads the cells as (column,row) pairs: the first is ACTION_DOWN, the rest ACTION_MOVE,
        // and an ACTION_UP follows at the last point. An odd count of values reads past the end
        // and throws; an empty array sends no events.
        for (int i = 0; i < cells.length; i += 2) {
            float x = left + cell * (cells[i] + 0.5f);
            float y = top + cell * (cells[i + 1] + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            if (i == cells.length - 2) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void patternLockIsSetThenUnlocksTheLaunchThenSwitchesOff() throws Exception {
        signIn("13800005801");
        Activity security = start(SecurityCenterAc.class);
        security.findViewById(R.id.shoushiBtn).performClick();
        Activity intro = next();
        assertTrue(intro instanceof SetPatternAc);
        intro.findViewById(R.id.zhiwenBtn).performClick();
        Activity setting = next();
        ChaosGestureView gesture = (ChaosGestureView) setting.findViewById(R.id.gesture1);
        // Two dots fall short of the four-dot minimum, so the tip asks for a redraw and nothing is
        // saved.
        draw(gesture, 0, 0, 1, 0);
        assertEquals("至少连接4个点,请重新绘制", text(setting, R.id.patternTips));
        draw(gesture, 0, 0, 1, 0, 2, 0, 2, 1);
        assertEquals("请再次绘制手势密码", text(setting, R.id.patternTips));
        // Drawing the same four-dot pattern a second time confirms it and closes the setting
        // screen.
        draw(gesture, 0, 0, 1, 0, 2, 0, 2, 1);
        assertTrue(setting.isFinishing());

        launch();
        Activity lock = next();
        assertTrue(lock instanceof ClosePatternPswActivity);
        // A different four-dot path is drawn first and must be refused; only the saved pattern
        // leads on to the main screen.
        draw((ChaosGestureView) lock.findViewById(R.id.gesture1), 0, 0, 1, 1, 2, 2, 2, 1);
        draw((ChaosGestureView) lock.findViewById(R.id.gesture1), 0, 0, 1, 0, 2, 0, 2, 1);
        assertTrue(next() instanceof MainActivity);

        security.findViewById(R.id.shoushiBtn).performClick();
        Activity onOff = next();
        assertTrue(onOff instanceof PatternPssSetAc);
        assertEquals(R.mipmap.swon, image(onOff, R.id.offOnBtn));
        // The switch starts on; turning it off clears the gesture flag, so the next launch skips
        // the lock screen.
        onOff.findViewById(R.id.offOnBtn).performClick();
        assertTrue(!PreferenceCache.getGestureFlag());
        launch();
        assertTrue(next() instanceof MainActivity);
        security.findViewById(R.id.shoushiBtn).performClick();
        onOff = next();
        assertEquals(R.mipmap.swoff, image(onOff, R.id.offOnBtn));
        onOff.findViewById(R.id.offOnBtn).performClick();
        assertTrue(PreferenceCache.getGestureFlag());
    }

    @Test
    public void fingerprintLockIsSetThenUnlocksTheLaunchThenSwitchesOff() throws Exception {
        signIn("13800005901");
        Activity security = start(SecurityCenterAc.class);
        security.findViewById(R.id.zhiwenBtn).performClick();
        // The shadow fingerprint manager reports no hardware at first, so the screen refuses with
        // a toast; enabling hardware and enrolling one fingerprint lets the dialog open.
        assertEquals("您的手机暂不支持指纹识别", ShadowToast.getTextOfLatestToast());
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        security.findViewById(R.id.zhiwenBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancelling the dialog ends the pending authentication, so the shadow has no callback to
        // notify and throws IllegalStateException.
        assertThrows(IllegalStateException.class, sensor::authenticationSucceeds);
        security.findViewById(R.id.zhiwenBtn).performClick();
        sensor.authenticationFails();
        // One failed scan keeps the dialog open and reports how many attempts remain; the next
        // success sets the finger flag and opens the switch screen.
        assertEquals("验证失败，您还有3次机会", ShadowToast.getTextOfLatestToast());
        sensor.authenticationSucceeds();
        assertTrue(PreferenceCache.getFingerFlg());
        Activity verifySet = next();
        assertTrue(verifySet instanceof VerifyPssSetAc);
        assertEquals(R.mipmap.swon, image(verifySet, R.id.offOnBtn));
        // Turns the two secondary switches off, leaving the main switch on for the launch check
        // that follows.
        verifySet.findViewById(R.id.offOnBtn1).performClick();
        verifySet.findViewById(R.id.offOnBtn2).performClick();

        launch();
        Activity lock = next();
        assertTrue(lock instanceof VerifyFingerActivity);
        // At launch, the lock screen asks for a finger only after its icon is tapped; cancelling
        // behaves as it does in the security centre.
        lock.findViewById(R.id.iv_verify_finger).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertThrows(IllegalStateException.class, sensor::authenticationSucceeds);
        lock.findViewById(R.id.iv_verify_finger).performClick();
        sensor.authenticationSucceeds();
        assertTrue(next() instanceof MainActivity);

        security.findViewById(R.id.zhiwenBtn).performClick();
        // Turns the main fingerprint switch off, so the next launch goes straight to the main
        // screen.
        next().findViewById(R.id.offOnBtn).performClick();
        launch();
        assertTrue(next() instanceof MainActivity);
        security.findViewById(R.id.zhiwenBtn).performClick();
        Activity verifyAgain = next();
        // With the main switch off, the stored off-verify value is "2" and all three switches show
        // the off image.
        assertEquals("2", PreferenceCache.getOffVerify());
        for (int id : new int[]{R.id.offOnBtn, R.id.offOnBtn1, R.id.offOnBtn2}) {
            assertEquals(R.mipmap.swoff, image(verifyAgain, id));
        }
    }

    @Test
    public void verificationModesAndGoogleFormOnlyChangeLabelsAndClose() throws Exception {
        signIn("13800006001");
        Activity security = start(SecurityCenterAc.class);
        // Each row lists the security-centre entry, the option to pick on the opened screen, and
        // the label that reflects the choice; labels below follow the same order.
        int[][] screens = {{R.id.loginSet, R.id.select2, R.id.tipsText}, {R.id.paySetClick, R.id.paySelect2, R.id.payText},
                {R.id.transactionClick, R.id.transactionSelect2, R.id.transactionText}};
        String[] labels = {"当前设置:密码+Google验证码", "当前设置:资金密码+Google验证码", "当前设置:6小时内免输入资金密码"};
        for (int i = 0; i < screens.length; i++) {
            security.findViewById(screens[i][0]).performClick();
            Activity modes = next();
            modes.findViewById(screens[i][1]).performClick();
            assertEquals(labels[i], text(modes, screens[i][2]));
            modes.findViewById(R.id.regNext).performClick();
            // Confirming closes the screen straight away, with no input and no code.
            assertTrue(modes.isFinishing());
        }
        security.findViewById(R.id.clickGoogle).performClick();
        Activity google = next();
        assertTrue(google instanceof SetGoogleAc);
        google.findViewById(R.id.regNext).performClick();
        assertTrue(google.isFinishing());
    }

    private static int image(Activity screen, int id) {
        // Gets the drawable's source resource id from its Robolectric shadow, so tests can compare
        // switch images by mipmap id.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void notificationTogglesAndLanguageStayLocal() throws Exception {
        signIn("13800006201");
        Activity settings = start(SetCenterAc.class);
        settings.findViewById(R.id.setMessage).performClick();
        Activity message = next();
        assertEquals(R.mipmap.swon, image(message, R.id.offOnBtn1));
        // Each tap flips the notification switch image between the on and off mipmaps.
        message.findViewById(R.id.offOnBtn1).performClick();
        assertEquals(R.mipmap.swoff, image(message, R.id.offOnBtn1));
        message.findViewById(R.id.offOnBtn1).performClick();
        assertEquals(R.mipmap.swon, image(message, R.id.offOnBtn1));
        settings.findViewById(R.id.setLanguage).performClick();
        BaseAc language = (BaseAc) next();
        language.getRight().performClick();
        // Confirming before any language is selected keeps the screen open; once the first row is
        // selected, confirming closes it.
        assertTrue(!language.isFinishing());
        ListView list = (ListView) language.findViewById(R.id.selectList);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        language.getRight().performClick();
        assertTrue(language.isFinishing());
    }

    @Test
    public void userAgreementLoadsItsPageOrShowsTheErrorImageOffline() throws Exception {
        signIn("13800006401");
        Activity settings = start(SetCenterAc.class);
        settings.findViewById(R.id.userAgreement).performClick();
        Activity page = next();
        assertEquals("http://web.example/service/service.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline; the next agreement screen
        // then shows the error image and loads nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        settings.findViewById(R.id.userAgreement).performClick();
        Activity offline = next();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.failed_img).getVisibility());
        assertEquals(null, shadowOf((WebView) offline.findViewById(R.id.webView)).getLastLoadedUrl());
        // Tapping the error image retries and loads the same agreement address.
        offline.findViewById(R.id.failed_img).performClick();
        assertEquals("http://web.example/service/service.html",
                shadowOf((WebView) offline.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void versionScreenSaysLatestOrOffersTheUpdate() throws Exception {
        signIn("13800006501");
        start(MainActivity.class);
        // Opening the main screen stores the server's version "1.0" under "ver"; the version
        // screen reads it for both its label and the update check.
        await(() -> "1.0".equals(SharedPreferencesUtils.getSharedPreferences("ver", "")));
        start(SetCenterAc.class).findViewById(R.id.versionInformation).performClick();
        Activity version = next();
        assertEquals("V1.0", text(version, R.id.appVersion));
        assertEquals(server.state.versionText, text(version, R.id.verText));
        version.findViewById(R.id.versionBtn).performClick();
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        // Once the stored version no longer matches the shown one, the button opens the update
        // fragment instead of showing the latest-version toast.
        SharedPreferencesUtils.addgetSharedPreferences("ver", "2.0");
        version.findViewById(R.id.versionBtn).performClick();
        await(() -> ((FragmentActivity) version).getSupportFragmentManager().findFragmentByTag("dalrevel.UpdateFragment") != null);
    }

    @Test
    public void helpTopicOpensTheHelpPageThenTextFeedbackIsSent() throws Exception {
        State.User user = signIn("13800006601");
        start(HelpCenterAc.class).findViewById(R.id.newEntry).performClick();
        Activity topics = next();
        topics.findViewById(R.id.intentSecurity).performClick();
        Activity page = next();
        assertTrue(page instanceof HelpWebAc);
        // The security topic opens the help page on the UeHttpUrl.yinsi address.
        assertEquals(UeHttpUrl.yinsi, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.yjTake).performClick();
        Activity feedback = next();
        assertTrue(feedback instanceof FeedBackAc);
        feedback.findViewById(R.id.upFeed).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // The category tapped here is what the server receives as type "2", as checked below
        // against the last feedback entry.
        feedback.findViewById(R.id.bugRecommendations).performClick();
        type(feedback, R.id.feedEt, "the bill does not load");
        feedback.findViewById(R.id.upFeed).performClick();
        await(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = server.state.feedback.get(server.state.feedback.size() - 1);
        assertEquals(user.keyCode, sent.get("user"));
        assertEquals("2", sent.get("type"));
        assertEquals("the bill does not load", sent.get("content"));
    }

    @Test
    public void feedbackWithAScreenshotThatIsThenRemovedAndAddedAgain() throws Exception {
        signIn("13800006701");
        Activity feedback = start(FeedBackAc.class);
        // The grid starts with one cell at position 0 that adds a picture; after a pick, the
        // picture takes position 0 and the add cell moves to position 1.
        GridView grid = (GridView) feedback.findViewById(R.id.noScrollgridview);
        for (int round = 0; round < 2; round++) {
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            pickPicture(feedback);
            await(() -> grid.getAdapter().getCount() == 2);
            if (round == 0) {
                grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                await(() -> grid.getAdapter().getCount() == 1);
            }
        }
        System.setProperty(HttpHelper.SERVER_PROPERTY, "http://127.0.0.1:1");  // the store cannot be reached
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        pickPicture(feedback);
        try {
            await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restores the stub server's address even when waiting for the progress dialog fails,
            // so later tests still reach the server.
            System.setProperty(HttpHelper.SERVER_PROPERTY, server.url());
        }
        // The failed upload adds no cell, so the grid still holds the one earlier picture and the
        // add cell.
        assertEquals(2, grid.getAdapter().getCount());
        type(feedback, R.id.feedEt, "see the picture");
        feedback.findViewById(R.id.upFeed).performClick();
        await(feedback::isFinishing);
        String imgs = server.state.feedback.get(server.state.feedback.size() - 1).get("imgs");
        assertTrue(imgs.startsWith(server.url() + "/images/feed/"));
        // The sent image address lies under "/images/feed/", and its key after "/images/" names an
        // object the server stored.
        assertTrue(server.state.objects.containsKey(imgs.substring((server.url() + "/images/").length())));
    }

    @Test
    public void walletButtonThenImportShowsTheWalletListWithItsActions() throws Exception {
        signIn("13800002201");
        Activity main = start(MainActivity.class);
        main.findViewById(R.id.walsshBtn).performClick();
        Intent wallet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips recorded intents that have no explicit component until the wallet screen's intent
        // is found; if the queue runs out, wallet becomes null and the loop throws.
        while (wallet.getComponent() == null) {
            wallet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The main screen's wallet button passes state "1" to the wallet choice screen.
        assertEquals("1", wallet.getStringExtra("state"));
        Activity choice = open(wallet);
        assertTrue(choice instanceof WallshAc);
        choice.findViewById(R.id.importWallshBtn).performClick();
        Activity importing = next();
        assertTrue(importing instanceof ImpromtWallateAc);
        importing.findViewById(R.id.importWallate).performClick();
        // Tapping import closes the import screen at once; the main screen's wallet list then
        // fills to two rows.
        assertTrue(importing.isFinishing());
        ListView list = (ListView) main.findViewById(R.id.wallateList);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View avc = list.getAdapter().getView(1, null, list);
        assertEquals("资产(AVC)", ((TextView) avc.findViewById(R.id.avcName)).getText().toString());
        // Row 1 is the asset row, with name and balance taken from the server's reply.
        assertEquals("200.58", ((TextView) avc.findViewById(R.id.avcNum)).getText().toString());
        avc.findViewById(R.id.zhuanruBtn).performClick();
        // Transfer-in is only checked as a started intent by class name; the screen itself is not
        // opened.
        assertEquals(OverToAvcAc.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        avc.findViewById(R.id.zhuanChuBtn).performClick();
        Activity out = next();
        assertTrue(out instanceof TransferOutAvcAc);
        type(out, R.id.avcAddress, "0xabc");
        type(out, R.id.avcNum, "10");
        out.findViewById(R.id.sureNext).performClick();
        // An address and an amount alone are not enough: with no miner fee chosen, the transfer is
        // refused with a toast.
        assertEquals("请选择矿工费", ShadowToast.getTextOfLatestToast());
        avc.findViewById(R.id.billBtn).performClick();
        assertTrue(next() instanceof AvcBillAc);
    }

    @Test
    public void createAWalletAndBackUpTheWords() throws Exception {
        signIn("13800002301");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallshAc.class).putExtra("state", "1");
        open(intent).findViewById(R.id.createWallshBtn).performClick();
        Activity terms = next();
        assertTrue(terms instanceof AuxiliaryAc);
        terms.findViewById(R.id.check1).performClick();
        terms.findViewById(R.id.createNewBtn).performClick();
        // With only one of the two boxes ticked, the create button starts no screen; ticking the
        // second lets it go on.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        terms.findViewById(R.id.check2).performClick();
        terms.findViewById(R.id.createNewBtn).performClick();
        next().findViewById(R.id.createNextBtn).performClick();
        Activity create = next();
        assertTrue(create instanceof CreateWallateAc);
        type(create, R.id.wallateName, "main");
        type(create, R.id.wallatePin, "12345");
        create.findViewById(R.id.createWallate).performClick();
        // A five-digit PIN is refused; the PIN must have six digits and its repeat must match.
        assertEquals("请输入6位PIN密码", ShadowToast.getTextOfLatestToast());
        type(create, R.id.wallatePin, "123456");
        type(create, R.id.wallatePinAgain, "123457");
        create.findViewById(R.id.createWallate).performClick();
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(create, R.id.wallatePinAgain, "123456");
        type(create, R.id.wallateInvate, "123456");
        create.findViewById(R.id.createWallate).performClick();
        Activity backup = next();
        assertTrue(backup instanceof BackupsWordsAc);
        GridView words = (GridView) backup.findViewById(R.id.backupsGird);
        words.performItemClick(words.getAdapter().getView(0, null, words), 0, 0);
        // Tapping a word moves it into the second grid, which then holds one entry.
        assertEquals(1, ((GridView) backup.findViewById(R.id.backupsTx)).getAdapter().getCount());
        backup.findViewById(R.id.createSureBtn).performClick();
        assertTrue(TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新排序"));
        // Choosing the dialog's button here closes both the backup screen and the creation screen
        // below it, as asserted.
        assertTrue(backup.isFinishing());
        assertTrue(create.isFinishing());
    }

    @Test
    public void exportTheWalletAndItsPaymentSettings() throws Exception {
        signIn("13800002501");
        Activity settings = start(SetCenterAc.class);
        settings.findViewById(R.id.exportantWallash).performClick();
        Activity pin = next();
        // Typing six digits into the PIN view goes on to the export screen without any button tap,
        // and the PIN screen finishes.
        type(pin, R.id.pwd_view, "123456");
        Activity export = next();
        assertTrue(export instanceof ExporWallshAc);
        assertTrue(pin.isFinishing());
        export.findViewById(R.id.createWallate).performClick();
        assertEquals("EDGJK14465HJKL", text(export, R.id.zhuJiCiEt));
        ((TabLayout) export.findViewById(R.id.tab)).getTabAt(1).select();
        assertEquals(View.VISIBLE, export.findViewById(R.id.dimensionCode).getVisibility());
        export.findViewById(R.id.showCode).performClick();
        assertEquals(R.mipmap.codec, image(export, R.id.codeNormal));

        settings.findViewById(R.id.securityClick).performClick();
        Activity pay = next();
        assertEquals(R.mipmap.swon, image(pay, R.id.offOnBtn));
        // The wallet payment switch starts on and turns off with one tap.
        pay.findViewById(R.id.offOnBtn).performClick();
        assertEquals(R.mipmap.swoff, image(pay, R.id.offOnBtn));
        pay.findViewById(R.id.setWallash).performClick();
        Activity walletPass = next();
        walletPass.findViewById(R.id.updateSure).performClick();
        // The wallet password screen closes on its confirm button with no input.
        assertTrue(walletPass.isFinishing());
    }
}
