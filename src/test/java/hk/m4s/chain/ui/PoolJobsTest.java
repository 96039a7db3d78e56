/*
 * Robolectric tests that drive the main screen's points pool against an in-process server whose
 * state each test seeds directly, adding users, devices and dated collections, then check both the
 * rendered views and that server state. A test signs a user in first and then calls pool(), which
 * opens MainActivity and waits until the slot grid has an adapter, so every later read sees loaded
 * data. From the grid, taps open activation dialogs, device pages, history lists, harvest and
 * transfer screens, each taken with next(). Server work runs asynchronously, so results are
 * checked with await() on a toast, a view or the state.
 */
package hk.m4s.chain.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import chainserver.State;
import chainserver.StubServer;
import dalrevel.base.BaseAc;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.listview.VListView;
import hk.m4s.chain.MainActivity;
import hk.m4s.chain.R;
import hk.m4s.chain.TestSupport;
import hk.m4s.chain.ui.model.MainPoolModel;
import hk.m4s.chain.ui.wallet.DashMoreAc;
import hk.m4s.chain.ui.wallet.HarvestRecordsAc;

import static hk.m4s.chain.TestSupport.await;
import static hk.m4s.chain.TestSupport.next;
import static hk.m4s.chain.TestSupport.open;
import static hk.m4s.chain.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14 to 21: the points pool, its devices, harvest and transfer. */
@RunWith(RobolectricTestRunner.class)
public class PoolJobsTest {
    /**
     * Replaced before every test by setUp; tests write to and read from its state directly rather
     * than through the screens.
     */
    private StubServer server;
    /**
     * Set by signIn; balance and ledger assertions read it after UI actions, so they see the
     * server's changes to this same object.
     */
    private State.User user;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** A new user, signed in as the login screen would. */
    private State.User signIn(String phone) {
        // Every user these tests create gets the same password.
        return signIn(server.state.addUser(phone, "abc123"));
    }

    private State.User signIn(State.User u) {
        // The assignment both stores and returns the user, so after signIn(to) later assertions on
        // user refer to the recipient.
        return user = TestSupport.signIn(u);
    }

    /** The main screen on its pool tab, once the pool has loaded. */
    private Activity pool() throws Exception {
        // The screen is opened as a fresh activity for whichever user is signed in at that moment.
        final Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The pool loads asynchronously; until the grid has an adapter, getCount and
        // getItemAtPosition would see no data.
        await(() -> grid(main).getAdapter() != null);
        return main;
    }

    private static AdapterView<?> grid(Activity main) {
        // Cast to AdapterView so tests can count, read and click slots without depending on the
        // concrete grid class.
        return (AdapterView<?>) main.findViewById(R.id.roteMianPoll);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void poolShowsTheUsersSlotsAndCounters() throws Exception {
        signIn("13910000001");
        server.state.collect(server.state.addDevice(user, "1", "1", "AC9", 1000), 12.5, new Date());
        server.state.addDevice(user, "1", "2", "AC8", 1000);
        Activity main = pool();
        // Two devices fill the first two slots and the rest are empty; slot 2 below is the first
        // empty one, with a null key code.
        assertEquals(16, grid(main).getCount());
        assertEquals("1", ((MainPoolModel) grid(main).getItemAtPosition(0)).getYear());
        assertEquals("2", ((MainPoolModel) grid(main).getItemAtPosition(1)).getYear());
        assertNull(((MainPoolModel) grid(main).getItemAtPosition(2)).getKey_code());
        assertEquals("2", text(main, R.id.outDev));
        assertEquals("2", text(main, R.id.actDev));
        // The total is the sum of the two devices' last addDevice argument: 1000 + 1000 = 2000.0.
        assertEquals("积分池AVC总额:2000.0", text(main, R.id.mainTile));
        assertEquals("12.5", text(main, R.id.score_no_num_sum));
        // What is not yet collected: 2000 - 12.5 = 1987.5.
        assertEquals("1987.5", text(main, R.id.score_no_output_num_sum));
        // Loading the pool also saves the user's AVC address in shared preferences.
        assertEquals(server.state.avcAddress(user), SharedPreferencesUtils.getSharedPreferences("avcAddress", ""));
    }

    @Test
    public void aCodeActivatesAnEmptySlotOnce() throws Exception {
        signIn("13910000002");
        final Activity main = pool();
        // Clicking empty slot 3 opens the activation dialog instead of a device page.
        grid(main).performItemClick(null, 3, 3);
        Activity dialog = next();
        type(dialog, R.id.etText, "AC100001");
        dialog.findViewById(R.id.sureBtn).performClick();
        await(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        MainPoolModel slot = (MainPoolModel) grid(main).getItemAtPosition(3);
        assertEquals("1", slot.getYear());
        // The slot's key code is the key of a server device, which now belongs to the signed-in
        // user.
        assertEquals(user, server.state.devices.get(slot.getKey_code()).owner);
        assertEquals("1", text(main, R.id.outDev));
        grid(main).performItemClick(null, 4, 4);
        dialog = next();
        type(dialog, R.id.etText, "AC100001");
        dialog.findViewById(R.id.sureBtn).performClick();
        // The same code on another slot is refused: slot 4 stays empty and the user still has one
        // device of type "1".
        await(() -> "激活码已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((MainPoolModel) grid(main).getItemAtPosition(4)).getKey_code());
        assertEquals(1, server.state.devices(user, "1").size());
    }

    /** Taps the pool's menu icon and then the popup's row (0 DVU, 1 DAU, 2 IDC, 3 DASH CAMERA). */
    private void menu(Activity main, int row) throws Exception {
        // A one-element array lets the lambda below store the popup it found, since captured
        // locals must be effectively final.
        final PopupWindow[] popup = new PopupWindow[1];
        main.findViewById(R.id.menuBtn).performClick();
        // The popup appears asynchronously; its row is clicked only once it is showing.
        await(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing());
        ((AdapterView<?>) popup[0].getContentView().findViewById(R.id.lvGroup)).performItemClick(null, row, row);
    }

    @Test
    public void eachDevicePageShowsItsDeviceAndGeneration() throws Exception {
        signIn("13910000003");
        // Three devices of types "1" to "3"; the second argument selects the generation the pages
        // show, "1" showing 第一代 and "2" showing 第二代.
        server.state.collect(server.state.addDevice(user, "1", "1", "AC7", 1000), 12.5, new Date());
        server.state.addDevice(user, "2", "1", "DAU7", 500);
        server.state.addDevice(user, "3", "2", "IDC7", 800);
        final Activity main = pool();
        grid(main).performItemClick(null, 0, 0);
        final Activity dvu = next();
        await(() -> "AC7".equals(text(dvu, R.id.idNum)));
        assertEquals("12.5", text(dvu, R.id.score_output_num));
        // Output and today's output are both 12.5 because the single collection is dated now.
        assertEquals("12.5", text(dvu, R.id.score_today_num));
        assertEquals("第一代", text(dvu, R.id.yearTx));
        menu(main, 1);
        final Activity dau = next();
        await(() -> "DAU7".equals(text(dau, R.id.idDauNum)));
        assertEquals("第一代", text(dau, R.id.yearTx));
        // 500 is the DAU's last addDevice argument, shown as projected production.
        assertEquals("500", text(dau, R.id.projectedFutureProduction));
        menu(main, 2);
        final Activity idc = next();
        await(() -> "IDC7".equals(text(idc, R.id.idObdNum)));
        assertEquals("第二代", text(idc, R.id.yearTx));
        menu(main, 3);
        // With no type "4" device the menu row only shows a toast; once one is added, the same row
        // opens its page.
        await(() -> "暂未激活".equals(ShadowToast.getTextOfLatestToast()));
        server.state.addDevice(user, "4", "1", "DC7", 300);
        menu(main, 3);
        final Activity dash = next();
        await(() -> "DC7".equals(text(dash, R.id.idObdNum)));
        assertEquals("第一代", text(dash, R.id.yearTx));
    }

    @Test
    public void aDauAndAnIdcAreBoundByTheirTypedIds() throws Exception {
        signIn("13910000004");
        Activity main = pool();
        menu(main, 1);
        Activity dialog = next();
        type(dialog, R.id.bindCode, "DAU00001");
        dialog.findViewById(R.id.sureBtn).performClick();
        await(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("DAU00001", server.state.devices(user, "2").get(0).id);
        menu(main, 2);
        dialog = next();
        type(dialog, R.id.bindCode, "DAU00002");
        dialog.findViewById(R.id.sureBtn).performClick();
        // A DAU id typed into the IDC dialog is refused; the IDC id that follows is accepted.
        await(() -> "绑定ID无效".equals(ShadowToast.getTextOfLatestToast()));
        menu(main, 2);
        dialog = next();
        type(dialog, R.id.bindCode, "IDC00001");
        dialog.findViewById(R.id.sureBtn).performClick();
        await(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("IDC00001", server.state.devices(user, "3").get(0).id);
    }

    /** The rows of a screen's list, without its header and footer. */
    private static ListAdapter rows(Activity a, int id) {
        ListAdapter l = ((ListView) a.findViewById(id)).getAdapter();
        // A ListView wraps its adapter when it has a header or footer; unwrapping keeps row
        // positions and counts free of them.
        return l instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) l).getWrappedAdapter() : l;
    }

    private static String rowText(Activity a, int list, int row, int id) {
        // A fresh row view, built with no view to recycle and the list as parent.
        View v = rows(a, list).getView(row, null, (ViewGroup) a.findViewById(list));
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void aDevicesHistoryIsPaged() throws Exception {
        signIn("13910000005");
        State.Device dvu = server.state.addDevice(user, "1", "2", "AC6", 1000);
        collectOnceAMinute(dvu);
        Activity main = pool();
        grid(main).performItemClick(null, 0, 0);
        Activity page = next();
        page.findViewById(R.id.cbdMore).performClick();
        final Activity more = next();
        // The first page holds 20 of the 25 collections, newest first, so row 0 is the 25-point
        // one.
        await(() -> rows(more, R.id.lvMore).getCount() == 20);
        assertEquals("DVU", rowText(more, R.id.lvMore, 0, R.id.backupsName));
        assertEquals("+25", rowText(more, R.id.lvMore, 0, R.id.waMoney));
        ((VListView.IXListViewListener) more).onLoadMore();
        await(() -> rows(more, R.id.lvMore).getCount() == 25);
        // The second page brings the remaining 5; the last row is the oldest, 1-point collection.
        assertEquals("+1", rowText(more, R.id.lvMore, 24, R.id.waMoney));
        refreshThenPageOnAfterAFailedLoad(more);
    }

    /** Gives the device 25 collections, one a minute up to now, of 1 to 25 points, the newest the largest. */
    private void collectOnceAMinute(State.Device device) {
        for (int i = 0; i < 25; i++) {
            // For i = 0 the collection is 1 point, 25 minutes ago; for i = 24 it is 25 points, one
            // minute ago.
            server.state.collect(device, 1 + i, new Date(System.currentTimeMillis() - (25 - i) * 60000L));
        }
    }

    /** Pulls a 25-row history list to refresh, fails one load-more, then loads the second page. */
    private void refreshThenPageOnAfterAFailedLoad(final Activity more) throws Exception {
        TestSupport.refreshThenPageOnAfterAFailedLoad(more, R.id.lvMore);
        // After the refresh and the failed load, the last row is "+1" again, so both pages were
        // loaded once more.
        assertEquals("+1", rowText(more, R.id.lvMore, 24, R.id.waMoney));
    }

    @Test
    public void dashCameraAndHarvestHistoriesPageOnAfterAFailedLoad() throws Exception {
        signIn("13910000009");
        State.Device dash = server.state.addDevice(user, "4", "1", "DC9", 1000);
        collectOnceAMinute(dash);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashMoreAc.class);
        // DashMoreAc is opened directly with the device's key code and type, without going through
        // the pool.
        Activity more = open(intent.putExtra("keyCode", dash.keyCode).putExtra("type", "4"));
        // Lets the first load finish before the refresh sequence begins.
        TestSupport.settle();
        refreshThenPageOnAfterAFailedLoad(more);
        more = open(new Intent(RuntimeEnvironment.getApplication(), HarvestRecordsAc.class));
        TestSupport.settle();
        refreshThenPageOnAfterAFailedLoad(more);
    }

    @Test
    public void oneClickHarvestMovesTheCollectedPointsToTheBalance() throws Exception {
        signIn("13910000006");
        server.state.collect(server.state.addDevice(user, "1", "1", "AC5", 1000), 12.5, new Date());
        final Activity main = pool();
        main.findViewById(R.id.oneHarvest).performClick();
        Activity dialog = next();
        // The harvest dialog shows the user's AVC address before confirming.
        assertEquals(server.state.avcAddress(user), text(dialog, R.id.avcAddre));
        dialog.findViewById(R.id.sureBtn).performClick();
        await(() -> "收获成功 +12.5 AVC".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> "0".equals(text(main, R.id.score_no_num_sum)));
        // The 12.5 collected points move from scoreNoNum to scoreNum, and one ledger entry of type
        // "3" records the amount.
        assertEquals(12.5, user.scoreNum, 0);
        assertEquals(0, user.scoreNoNum, 0);
        assertEquals("3", user.ledger.get(0).get("type"));
        assertEquals("12.5", user.ledger.get(0).get("num"));
        main.findViewById(R.id.oneHarvest).performClick();
        dialog = next();
        dialog.findViewById(R.id.sureBtn).performClick();
        // With nothing collected, a second harvest only shows a toast: the balance and the ledger
        // stay as they were.
        await(() -> "暂无可收获的AVC".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12.5, user.scoreNum, 0);
        assertEquals(1, user.ledger.size());
    }

    @Test
    public void harvestRecordsByWeekMonthRangeAndAll() throws Exception {
        signIn("13910000007");
        // Collections are dated today, 10 days ago and 40 days ago.
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        server.state.collect(server.state.addDevice(user, "1", "1", "AC4", 1000), 3, new Date(now));
        State.Device dau = server.state.addDevice(user, "2", "1", "DAU4", 500);
        server.state.collect(dau, 2, new Date(now - 10 * day));
        server.state.collect(dau, 1, new Date(now - 40 * day));
        Activity main = pool();
        main.findViewById(R.id.harvestRecords).performClick();
        final Activity records = next();
        // The default range shows only today's 3-point collection.
        await(() -> rows(records, R.id.lvMore).getCount() == 1);
        assertEquals("+3", rowText(records, R.id.lvMore, 0, R.id.waMoney));
        records.findViewById(R.id.oneMonthBtn).performClick();
        // A month adds the 10-day-old DAU collection, listed after the newer one.
        await(() -> rows(records, R.id.lvMore).getCount() == 2);
        assertEquals("DAU", rowText(records, R.id.lvMore, 1, R.id.backupsName));
        records.findViewById(R.id.allSelect).performClick();
        // Selecting all brings in the 40-day-old collection as well.
        await(() -> rows(records, R.id.lvMore).getCount() == 3);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        type(records, R.id.oldTime, f.format(new Date(now - 45 * day)));
        type(records, R.id.newTime, f.format(new Date(now - 5 * day)));
        records.findViewById(R.id.customBtn).performClick();
        // From 45 days ago to 5 days ago covers the 40- and 10-day collections, so 2 rows, the
        // newer "+2" first.
        await(() -> rows(records, R.id.lvMore).getCount() == 2);
        assertEquals("+2", rowText(records, R.id.lvMore, 0, R.id.waMoney));
    }

    @Test
    public void aDeviceIsTransferredToTheRecipientsPool() throws Exception {
        // The recipient is created but not signed in, so user stays the sender.
        State.User to = server.state.addUser("13910000018", "abc123");
        signIn("13910000008");
        State.Device dvu = server.state.addDevice(user, "1", "1", "AC3", 1000);
        server.state.collect(dvu, 4, new Date());
        Activity main = pool();
        grid(main).performItemClick(null, 0, 0);
        Activity page = next();
        ((BaseAc) page).getTurnOff().performClick();
        final Activity transfer = next();
        transfer.findViewById(R.id.sureNext).performClick();
        // An empty phone number is refused at once, before any request, so no await is needed.
        assertEquals("请输入受让方手机号", ShadowToast.getTextOfLatestToast());
        type(transfer, R.id.regUsername, to.phone);
        transfer.findViewById(R.id.btn_code).performClick();
        // Waits until the server holds a code for this phone and key, then lets the screen settle
        // before the code is typed.
        await(() -> server.state.codes.containsKey(to.phone + "#8"));
        TestSupport.settle();
        type(transfer, R.id.RegPassword, server.state.codes.get(to.phone + "#8"));
        transfer.findViewById(R.id.sureNext).performClick();
        Activity confirm = next();
        assertEquals(to.phone + "?", text(confirm, R.id.phoneNum));
        confirm.findViewById(R.id.sureBtn).performClick();
        await(() -> "转让成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful transfer finishes the device page, the transfer form and the confirmation.
        assertTrue(page.isFinishing() && transfer.isFinishing() && confirm.isFinishing());
        // The sender's pool reloads with slot 0 empty.
        await(() -> grid(main).getItemAtPosition(0) != null
                && ((MainPoolModel) grid(main).getItemAtPosition(0)).getKey_code() == null);
        // Points collected before the transfer stay with the sender.
        assertEquals(4, user.scoreNoNum, 0);
        signIn(to);
        Activity theirs = pool();
        // Signed in as the recipient, the device's key code fills their first slot and none of its
        // collected points came with it.
        assertEquals(dvu.keyCode, ((MainPoolModel) grid(theirs).getItemAtPosition(0)).getKey_code());
        assertEquals("0", text(theirs, R.id.score_no_num_sum));
    }
}
