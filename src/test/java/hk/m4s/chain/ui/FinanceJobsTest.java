/*
 * Covers the finance screens: asset totals, the deposit address and its QR code, withdrawals with
 * a miner fee, transfer records, the bill list and its details, the C2C screens, and adding then
 * deleting a bank card. Each test signs in a fresh user with a set balance, sets up server-side
 * records either directly in server.state or through the app's own withdraw service, and then
 * opens the screens and checks the rendered text and the server's balances. Amounts in the
 * expectations follow the fee rules the server applies, so each worked total below can be traced
 * from the balance given to signIn.
 */
package hk.m4s.chain.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import chainserver.State;
import chainserver.StubServer;
import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;
import hk.m4s.chain.MainActivity;
import hk.m4s.chain.R;
import hk.m4s.chain.TestSupport;
import hk.m4s.chain.ui.fragment.MyFragment;
import hk.m4s.chain.ui.model.KgfModel;
import hk.m4s.chain.ui.service.AccountSerive;
import hk.m4s.chain.ui.user.financecentre.AddBankAc;
import hk.m4s.chain.ui.user.financecentre.AvcSucessAc;
import hk.m4s.chain.ui.user.financecentre.C2CAc;
import hk.m4s.chain.ui.user.financecentre.ChageShopAc;
import hk.m4s.chain.ui.user.financecentre.FinanceCenterAc;
import hk.m4s.chain.ui.user.financecentre.MoneyDetailAc;
import hk.m4s.chain.ui.user.financecentre.MyBankCardActivity;
import hk.m4s.chain.ui.user.financecentre.OverToAvcAc;
import hk.m4s.chain.ui.user.financecentre.PassDialogAcs;
import hk.m4s.chain.ui.user.financecentre.QcDialogAcs;
import hk.m4s.chain.ui.user.financecentre.TransactionDetails;
import hk.m4s.chain.ui.user.financecentre.TransferOutAvcAc;
import hk.m4s.chain.ui.wallet.AvcBillDetailAc;
import hk.m4s.chain.ui.wallet.AvcRecordDetailAc;
import hk.m4s.chain.ui.wallet.AvcRecrodAc;
import hk.m4s.chain.ui.wallet.ChageShopAvcBillAc;

import static hk.m4s.chain.TestSupport.await;
import static hk.m4s.chain.TestSupport.next;
import static hk.m4s.chain.TestSupport.open;
import static hk.m4s.chain.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27 to 33: assets, deposit, withdraw, transfer records, the bill, C2C, bank cards. */
@RunWith(RobolectricTestRunner.class)
public class FinanceJobsTest {
    /**
     * A new stub server for every test, so balances and records never carry over between tests.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** A registered, signed-in user with an available balance. */
    private State.User signIn(String phone, double balance) {
        // The user is signed in first and only then given a balance, and the returned record stays
        // live, so later checks read balances the server has changed.
        State.User user = TestSupport.signIn(server.state.addUser(phone, "abc123"));
        user.scoreNum = balance;
        return user;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The finance centre, loaded, then the "exchange assets" screen with the available balance. */
    private Activity exchangeScreen() throws Exception {
        // The finance centre loads its numbers asynchronously; waiting for a non-empty balance
        // makes sure the exchange screen is reached with data loaded.
        Activity finance = open(new Intent(RuntimeEnvironment.getApplication(), FinanceCenterAc.class));
        await(() -> !text(finance, R.id.score_num).isEmpty());
        finance.findViewById(R.id.clickShop).performClick();
        return next();
    }

    /** The row at a position of a list with the pull-to-refresh header first. */
    private static View row(ListView list, int position) {
        // Position 0 of the adapter is the pull-to-refresh header, so data row n sits at adapter
        // position n + 1.
        return list.getAdapter().getView(position + 1, null, list);
    }

    /** A withdrawal through the app's service, as the withdraw screen sends it. */
    private void withdraw(String address, String money, String feeKey) throws Exception {
        // The map keys are the parameters the withdraw request expects, and the token is read from
        // preferences, so this runs as whoever is signed in at the time.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("avcAddress", address);
        map.put("money", money);
        map.put("service_cost_key", feeKey);
        // A one-slot array lets the callback hand back its model; only success fills it, so on an
        // error the wait's condition never comes true.
        final KgfModel[] done = new KgfModel[1];
        AccountSerive.markAVC(RuntimeEnvironment.getApplication(), map, new ResponseCallback<KgfModel>() {
            @Override
            public void onSuccess(KgfModel model) {
                done[0] = model;
            }

            @Override
            public void onError(okhttp3.Response response, int code, String msg, Exception e) {
            }
        });
        await(() -> done[0] != null);
    }

    @Test
    public void assetsFromTheMeTab() throws Exception {
        State.User user = signIn("13900008001", 12.5);
        user.scoreNoNum = 3;
        MainActivity main = (MainActivity) open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        Fragment me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) me = f;
        me.getView().findViewById(R.id.financeCenter).performClick();
        Activity finance = next();
        assertTrue(finance instanceof FinanceCenterAc);
        // Worked numbers: an available balance of 12.5 and 3 unavailable give a total of 15.5, and
        // each approximate value is twice its figure, so 15.5 gives 31, 3 gives 6 and 12.5 gives
        // 25.
        await(() -> "12.5".equals(text(finance, R.id.score_num)));
        assertEquals("15.5", text(finance, R.id.score_num_sum));
        assertEquals("3", text(finance, R.id.score_no_num));
        assertEquals("≈31", text(finance, R.id.qcTx));
        assertEquals("≈6", text(finance, R.id.score_no_num_qc));
        assertEquals("≈25", text(finance, R.id.score_num_qc));
    }

    @Test
    public void depositShowsTheAddressAndItsCode() throws Exception {
        State.User user = signIn("13900008002", 7);
        // The deposit screen reads the wallet address from preferences, so the server's address
        // for this user is stored first.
        SharedPreferencesUtils.addgetSharedPreferences("avcAddress", server.state.avcAddress(user));
        Activity exchange = exchangeScreen();
        assertEquals("7", text(exchange, R.id.avcNum));
        exchange.findViewById(R.id.overAvcBtn).performClick();
        Activity deposit = next();
        assertTrue(deposit instanceof OverToAvcAc);
        assertEquals(server.state.avcAddress(user), text(deposit, R.id.wallatAd));
        // The QR code must be drawn into a real bitmap, not just a placeholder drawable.
        assertNotNull(((BitmapDrawable) ((ImageView) deposit.findViewById(R.id.codeImage)).getDrawable()).getBitmap());
        deposit.findViewById(R.id.copyLin).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) deposit.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying must put exactly the shown address on the clipboard.
        assertEquals(server.state.avcAddress(user), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withdrawWithAMinerFee() throws Exception {
        State.User user = signIn("13900008003", 100);
        State.User friend = server.state.addUser("13900008004", "abc123");
        Activity exchange = exchangeScreen();
        exchange.findViewById(R.id.takeAvcBtn).performClick();
        Activity out = next();
        assertTrue(out instanceof TransferOutAvcAc);
        out.findViewById(R.id.sureNext).performClick();
        assertEquals("请输入转出地址", ShadowToast.getTextOfLatestToast());
        type(out, R.id.avcAddress, server.state.avcAddress(friend));
        // 150 is more than the balance of 100, so the screen refuses before asking for a fee.
        type(out, R.id.avcNum, "150");
        out.findViewById(R.id.sureNext).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        type(out, R.id.avcNum, "10");
        out.findViewById(R.id.sureNext).performClick();
        assertEquals("请选择矿工费", ShadowToast.getTextOfLatestToast());
        // the fee levels arrive, then the first (0.5%, at most 3) is picked
        await(() -> {
            out.findViewById(R.id.minerLin).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ListView fees = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dalrevel_fee_list);
        // The first fee level is chosen from the dialog's list; that level is 0.5% capped at 3, so
        // 10 gives a fee of 0.05.
        fees.performItemClick(fees.getAdapter().getView(0, null, fees), 0, 0);
        await(() -> true);
        assertEquals("0.05AVC", text(out, R.id.minerMoney));
        out.findViewById(R.id.sureNext).performClick();
        assertTrue(TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Activity done = next();
        assertTrue(done instanceof AvcSucessAc);
        assertEquals(server.state.avcAddress(friend), text(done, R.id.turnAd));
        // The total taken is the amount plus the fee: 10 + 0.05 = 10.05, while the friend receives
        // only the 10.
        assertEquals("10.05AVC", text(done, R.id.turnNum));
        assertEquals("0.05AVC", text(done, R.id.scoreNum));
        // 100 - 10.05 = 89.95 left for the sender.
        assertEquals(89.95, user.scoreNum, 1e-9);
        assertEquals(10, friend.scoreNum, 1e-9);
        done.findViewById(R.id.finishBtn).performClick();
        // Finishing the result screen returns to the exchange screen, which shows the new balance
        // without being reopened.
        assertEquals("89.95", text(exchange, R.id.avcNum));
        // the next withdrawal checks against the new balance
        exchange.findViewById(R.id.takeAvcBtn).performClick();
        Activity again = next();
        type(again, R.id.avcAddress, server.state.avcAddress(friend));
        // 95 is more than 89.95, so the new balance, not the starting 100, is what the check uses.
        type(again, R.id.avcNum, "95");
        again.findViewById(R.id.sureNext).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // the result screen, opened without a fee
        Activity plain = open(new Intent(RuntimeEnvironment.getApplication(), AvcSucessAc.class).putExtra("money", "10"));
        // Without a fee extra, the result screen shows the amount as a double, so "10" becomes
        // "10.0".
        assertEquals("10.0AVC", text(plain, R.id.turnNum));
    }

    @Test
    public void thePasswordDialogRunsTheWithdrawChecks() throws Exception {
        State.User user = signIn("13900008012", 100);
        open(new Intent(RuntimeEnvironment.getApplication(), TransferOutAvcAc.class).putExtra("scoreNum", "100"));
        // The transfer screen under the dialog has no address filled in, so after six digits the
        // dialog's checks stop at the address.
        Activity dialog = open(new Intent(RuntimeEnvironment.getApplication(), PassDialogAcs.class).putExtra("money", "10"));
        type(dialog, R.id.pwd_view, "123456");
        TestSupport.settle();
        assertEquals("请输入转出地址", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isFinishing());
        // The dialog closes without sending anything, and the balance is left exactly as it was.
        assertEquals(100, user.scoreNum, 0);
    }

    @Test
    public void recordsAndBillPageOnAfterAFailedLoad() throws Exception {
        State.User friend = server.state.addUser("13900008010", "abc123");
        signIn("13900008011", 100);
        // 25 withdrawals give the records list enough rows for the helper to refresh, fail a load
        // and then page on.
        for (int i = 0; i < 25; i++) {
            withdraw(server.state.avcAddress(friend), "1", "kgf3");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvcRecrodAc.class);
        Activity records = open(intent.putExtra("title", "2").putExtra("type", "2"));
        TestSupport.settle();
        TestSupport.refreshThenPageOnAfterAFailedLoad(records, R.id.billList);
        // A second user with records of type "3" gives the bill screen its own rows for the same
        // refresh-and-page check.
        State.User user = signIn("13900008013", 0);
        for (int i = 0; i < 25; i++) {
            server.state.record(user, "3", 1 + i);
        }
        Activity bill = open(new Intent(RuntimeEnvironment.getApplication(), ChageShopAvcBillAc.class));
        TestSupport.settle();
        TestSupport.refreshThenPageOnAfterAFailedLoad(bill, R.id.billList);
    }

    @Test
    public void transferRecordsOutAndIn() throws Exception {
        State.User friend = server.state.addUser("13900008005", "abc123");
        signIn("13900008006", 50);
        // A fee key of kgf3 on 20 costs 2 here, so the sender's 50 drops to 28, the balance passed
        // to the transfer screen.
        withdraw(server.state.avcAddress(friend), "20", "kgf3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferOutAvcAc.class).putExtra("scoreNum", "28");
        BaseAc out = (BaseAc) open(intent);
        out.getRight().performClick();
        Activity records = next();
        assertTrue(records instanceof AvcRecrodAc);
        ListView list = (ListView) records.findViewById(R.id.billList);
        await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        // The click passes position 1 because the header takes position 0.
        list.performItemClick(row(list, 0), 1, 0);
        Activity detail = next();
        assertTrue(detail instanceof AvcRecordDetailAc);
        // The outgoing record shows the amount plus the fee, 20 + 2 = 22, as a negative double.
        assertEquals("-22.0", text(detail, R.id.avcTotal));
        assertEquals("处理成功", text(detail, R.id.makeState));
        assertEquals("收取地址: " + server.state.avcAddress(friend), text(detail, R.id.avcAddre));

        // the friend sees it among the deposits
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, server.state.newSession(friend, false));
        BaseAc deposit = (BaseAc) open(new Intent(RuntimeEnvironment.getApplication(), OverToAvcAc.class));
        deposit.getRight().performClick();
        Activity in = next();
        ListView inList = (ListView) in.findViewById(R.id.billList);
        await(() -> ((HeaderViewListAdapter) inList.getAdapter()).getWrappedAdapter().getCount() > 0);
        inList.performItemClick(row(inList, 0), 1, 0);
        Activity inDetail = next();
        assertEquals("+20", text(inDetail, R.id.avcTotal));
        // The friend started at 0, so the incoming 20 is the whole balance.
        assertEquals("账户余额:   20", text(inDetail, R.id.avcM));
    }

    @Test
    public void theBillWithItsDetails() throws Exception {
        State.User user = signIn("13900008007", 40);
        server.state.record(user, "3", 40);
        // A fee key of kgf2 on 10 costs 0.1, so three entries follow the 40 credited to the user:
        // the fee, the transfer, then the credit.
        withdraw("AVC-outside-wallet", "10", "kgf2");
        Activity exchange = exchangeScreen();
        exchange.findViewById(R.id.billShopBtn).performClick();
        Activity bill = next();
        assertTrue(bill instanceof ChageShopAvcBillAc);
        ListView list = (ListView) bill.findViewById(R.id.billList);
        // At least four adapter rows means the header and the three entries are all in.
        await(() -> list.getAdapter().getCount() >= 4);
        // Rows come newest first: the fee, then the transfer, then the earlier credit.
        String[][] rows = {{"手续费", "-0.1"}, {"转出", "-10"}, {"一键收取", "+40.0"}};
        for (int i = 0; i < rows.length; i++) {
            View row = row(list, i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.avcState)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.avcMoney)).getText().toString());
        }
        // Adapter position 2 is the second data row, the transfer itself.
        list.performItemClick(row(list, 1), 2, 0);
        Activity detail = next();
        assertTrue(detail instanceof AvcBillDetailAc);
        assertEquals("转出", text(detail, R.id.numType));
        assertEquals("0.1", text(detail, R.id.shouNum));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.shouL).getVisibility());
        // The remaining balance shown for the transfer is 40 - 10 = 30; the fee sits in its own
        // field.
        assertEquals("30", text(detail, R.id.yuNum));
    }

    @Test
    public void c2cScreensAsTheCodeHasThem() throws Exception {
        signIn("13900008008", 0);
        Activity finance = open(new Intent(RuntimeEnvironment.getApplication(), FinanceCenterAc.class));
        finance.findViewById(R.id.c2cBtn).performClick();
        BaseAc c2c = (BaseAc) next();
        assertTrue(c2c instanceof C2CAc);
        c2c.findViewById(R.id.takeNow).performClick();
        Activity confirm = next();
        assertTrue(confirm instanceof QcDialogAcs);
        confirm.findViewById(R.id.sureBtn).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isFinishing());
        c2c.getRight().performClick();
        Activity trades = next();
        assertTrue(trades instanceof TransactionDetails);
        ListView list = (ListView) trades.findViewById(R.id.transactionList);
        // The trade list has no header and shows a fixed four rows, whatever the user holds.
        assertEquals(4, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.moneyBtn).performClick();
        assertTrue(next() instanceof MoneyDetailAc);
    }

    @Test
    public void addABankCardThenDeleteIt() throws Exception {
        State.User user = signIn("13900008009", 0);
        Activity finance = open(new Intent(RuntimeEnvironment.getApplication(), FinanceCenterAc.class));
        finance.findViewById(R.id.addBank).performClick();
        // The bank card screen is built from the intent the finance centre started, so the test
        // keeps its controller and can pause and resume it later.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MyBankCardActivity> shown = Robolectric.buildActivity(MyBankCardActivity.class, started).setup();
        MyBankCardActivity cards = shown.get();
        await(() -> cards.findViewById(R.id.show_img).getVisibility() == View.VISIBLE);
        cards.getAddBank().performClick();
        Activity add = next();
        assertTrue(add instanceof AddBankAc);
        add.findViewById(R.id.regNext).performClick();
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.bankNum, "6222020200000013");
        // A valid card number is looked up as it is typed, and the bank name field fills in when
        // the lookup returns.
        await(() -> "工商银行".equals(text(add, R.id.bankCardName)));
        // a number edited after its lookup to one that fails the check has no bank
        type(add, R.id.bankNum, "622202020000001");
        type(add, R.id.bankUsername, "张三");
        type(add, R.id.bankName, "北京分行");
        add.findViewById(R.id.regNext).performClick();
        assertEquals("银行名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.bankNum, "6222020200000013");
        await(() -> "工商银行".equals(text(add, R.id.bankCardName)));
        type(add, R.id.bankUsername, "张三");
        type(add, R.id.bankName, "北京分行");
        add.findViewById(R.id.regNext).performClick();
        await(add::isFinishing);
        // Exactly one card is stored on the server for the user.
        assertEquals(1, server.state.bankCards.get(user).size());

        // Pausing and resuming the card screen makes it reload the list, which is how the new card
        // shows up.
        shown.pause().resume();
        ListView list = (ListView) cards.findViewById(R.id.bank_listview);
        await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // The card number is masked to its first four and last four digits with eight stars
        // between.
        assertEquals("6222********0013", ((TextView) row.findViewById(R.id.bank_number)).getText().toString());
        row.findViewById(R.id.delete).performClick();
        // The row leaves the list at once on delete, and the server side follows after a wait.
        assertEquals(0, list.getAdapter().getCount());
        await(() -> server.state.bankCards.get(user).isEmpty());
    }
}
