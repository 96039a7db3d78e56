package hk.m4s.chain.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import chainserver.State;
import chainserver.StubServer;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import hk.m4s.chain.MainActivity;
import hk.m4s.chain.R;
import hk.m4s.chain.TestSupport;
import dalrevel.base.BaseAc;
import hk.m4s.chain.ui.user.CertificateAc;
import hk.m4s.chain.ui.user.ChagePhoneAc;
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
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 to 13, 22 to 26 and 56 to 67: the me tab, security, settings, help and the wallet screens. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** Registers a user and signs the app in as the login screen would. */
    private State.User signIn(String phone) {
        State.User user = server.state.addUser(phone, "abc123");
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "1");
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, server.state.newSession(user, false));
        SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, user.keyCode);
        SharedPreferencesUtils.addgetSharedPreferences("phoneNum", phone);
        return user;
    }

    private static Activity start(Class<? extends Activity> screen) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The main screen on the me tab, once the user info has arrived. */
    private Activity meTab(String nick) throws Exception {
        Activity main = start(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        await(() -> nick.equals(text(main, R.id.userName)));
        return main;
    }

    /** Answers the photo picker that the screen opened with a picture file. */
    private static void pickPicture(Activity screen) throws Exception {
        File file = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The SMS code that the server issued, once its answer has reached the screen. */
    private String code(String phoneAndType) throws Exception {
        await(() -> server.state.codes.containsKey(phoneAndType));
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > until);
        return server.state.codes.get(phoneAndType);
    }

    @Test
    public void meTabShowsProfileAccountAndLevel() throws Exception {
        signIn("13800000801").nickName = "Amy";
        Activity main = meTab("Amy");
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
        edit.findViewById(R.id.clickVip).performClick();
        Activity vip = next();
        assertTrue(vip instanceof VipLeavlAc);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.level1).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.level2).getVisibility());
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
        nick.findViewById(R.id.sureBtn).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(nick, R.id.nickEt, "Bob");
        nick.findViewById(R.id.sureBtn).performClick();
        await(() -> "Bob".equals(user.nickName));
        await(() -> "Bob".equals(text(main, R.id.userName)));
        assertEquals("Bob", text(edit, R.id.userNick));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.clickUserHead).performClick();
        assertTrue(TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择"));
        pickPicture(edit);
        await(() -> user.logo.startsWith(server.url() + "/images/logo/"));
        byte[] stored = server.state.objects.get(user.logo.substring((server.url() + "/images/").length()));
        assertTrue(stored != null && stored.length > 0);
    }

    @Test
    public void changeThePhoneAfterThePasswordCheck() throws Exception {
        State.User user = signIn("13800001001");
        Activity edit = start(UserEditeAc.class);
        edit.findViewById(R.id.clickPhone).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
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
        type(change, R.id.RegPassword, code("13800001002#4"));
        change.findViewById(R.id.sureNext).performClick();
        await(change::isFinishing);
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800001002", SharedPreferencesUtils.getSharedPreferences("phoneNum", ""));
        assertEquals(user, server.state.byPhone("13800001002"));
        assertEquals(null, server.state.byPhone("13800001001"));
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
        idList.performItemClick(idList.getAdapter().getView(0, null, idList), 0, 0);
        ((BaseAc) ids).getRight().performClick();
        assertEquals("身份证", text(form, R.id.certificateType));
        form.findViewById(R.id.realNameNext).performClick();
        assertEquals("请填写证件的真实姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.certificateName, "张小明");
        type(form, R.id.certificateNumberq, "110101199001011234");
        form.findViewById(R.id.realNameNext).performClick();
        Activity upload = next();
        assertTrue(upload instanceof UploadInformationAc);
        upload.findViewById(R.id.uploadBtn).performClick();
        assertEquals("请您上传一张手持身份证正面照和个人签字照片", ShadowToast.getTextOfLatestToast());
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
        assertEquals("1", profile.certificateType);
        assertEquals(3, profile.certificateImages.split(",").length);

        meTab(user.nickName).findViewById(R.id.realName).performClick();
        Activity certificate = next();
        assertTrue(certificate instanceof CertificateAc);
        assertEquals("张**", text(certificate, R.id.userNick));
        assertEquals("1****************4", text(certificate, R.id.userNum));
        assertEquals("身份证", text(certificate, R.id.userType));
    }

    @Test
    public void shareTheAppFromTheMeTab() throws Exception {
        State.User user = signIn("13800001201");
        Activity main = meTab(user.nickName);
        main.findViewById(R.id.shareClick).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(server.url() + "/share/" + user.productNo));
    }

    @Test
    public void readNoticesPageByPage() throws Exception {
        State.User user = signIn("13800001301");
        for (int i = 1; i <= 20; i++) {
            server.state.notice(user, "notice " + i, "content " + i);
        }
        Activity main = meTab(user.nickName);
        main.findViewById(R.id.noticeBtn).performClick();
        NoticeAc notices = (NoticeAc) next();
        ListView list = (ListView) notices.findViewById(R.id.vList);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> rows.getCount() == 20);
        notices.onLoadMore();
        await(() -> rows.getCount() == 21);
        View first = rows.getView(0, null, list);
        assertEquals("notice 20", ((TextView) first.findViewById(R.id.titleName)).getText().toString());
        first.findViewById(R.id.noticeDown).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.noticeContent).getVisibility());
        await(() -> (Boolean) server.state.profile(user).notices.get(0).get("read"));
        assertEquals(false, server.state.profile(user).notices.get(1).get("read"));
    }
}
