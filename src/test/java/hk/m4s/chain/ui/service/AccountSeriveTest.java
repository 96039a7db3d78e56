/*
 * Tests the AccountSerive calls against a StubServer under Robolectric, checking what each call
 * hands back through its ResponseCallback. Most tests first register a phone with the register
 * helper. That helper sends the SMS request and then the registration request, which carries the
 * code the SMS reply returned. The tests then log in and check the model, or the error code and
 * message. Outcome holds whatever the callback delivered, and await holds each test at that point
 * until one of the callbacks has run.
 */
package hk.m4s.chain.ui.service;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import chainserver.StubServer;
import dalrevel.utils.Constant;
import dalrevel.zanetwork.core.HttpHelper;
import dalrevel.zanetwork.core.ResponseCallback;
import hk.m4s.chain.TestSupport;
import hk.m4s.chain.UeApp;
import hk.m4s.chain.ui.model.AccountModel;
import hk.m4s.chain.ui.model.VcodeModel;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AccountSeriveTest {
    private Activity activity;
    private StubServer server;

    /** What came back through a ResponseCallback. */
    static class Outcome<T> extends ResponseCallback<T> {
        T model;
        int code;
        String msg;
        Exception error;
        boolean done;

        @Override
        public void onSuccess(T t) {
            model = t;
            done = true;
        }

        @Override
        public void onError(Response response, int code, String msg, Exception e) {
            this.code = code;
            this.msg = msg;
            error = e;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Hands TestSupport.await a condition on the done flag, then returns the same outcome so the
     * caller can read .model straight away.
     */
    private <T> Outcome<T> await(final Outcome<T> outcome) throws Exception {
        TestSupport.await(() -> outcome.done);
        return outcome;
    }

    /**
     * The two requests must run in this order, because the registration sends the data of the SMS
     * reply as requestCode. If registration fails, onError leaves model unset and null is
     * returned.
     */
    private AccountModel register(String phone, String password) throws Exception {
        Map<String, Object> sms = new HashMap<>();
        sms.put("device_type", Constant.device_type);
        sms.put("phone", phone);
        sms.put("type", "1");
        Outcome<VcodeModel> code = new Outcome<>();
        AccountSerive.sendSms(activity, sms, code);
        await(code);
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("phone", phone);
        params.put("passWord", password);
        params.put("toPassWord", password);
        params.put("requestCode", code.model.getData());
        params.put("uuid", UeApp.deviceId);
        Outcome<AccountModel> reg = new Outcome<>();
        AccountSerive.regist(activity, params, reg);
        return await(reg).model;
    }

    @Test
    public void registeredPhoneLogsInWithItsPassword() throws Exception {
        assertNotNull(register("13800000001", "abc123"));
        Outcome<AccountModel> login = new Outcome<>();
        AccountSerive.login(activity, "13800000001", "abc123", login);
        await(login);
        assertNull(login.error);
        assertNotNull(login.model.getToken());
        // Pins the is_equal value that a fresh registration's login gets back from the stub
        // server.
        assertEquals("-1", login.model.getIs_equal());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        register("13800000002", "abc123");
        Outcome<AccountModel> login = new Outcome<>();
        AccountSerive.login(activity, "13800000002", "wrong99", login);
        await(login);
        // A refused password arrives through onError with code 2 and a message but no exception,
        // unlike the failed connection in stoppedServerGivesAnException.
        assertEquals(2, login.code);
        assertNotNull(login.msg);
        assertNull(login.error);
    }

    @Test
    public void tokenLoginReturnsTheSession() throws Exception {
        register("13800000003", "abc123");
        Outcome<AccountModel> login = new Outcome<>();
        AccountSerive.login(activity, "13800000003", "abc123", login);
        await(login);
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        // The token session is asked for with the key_code of the login as userId, together with
        // its token. The session that comes back must carry the same token and the phone as user
        // name.
        params.put("userId", login.model.getKey_code());
        params.put("token", login.model.getToken());
        Outcome<AccountModel> session = new Outcome<>();
        AccountSerive.tokenLogin(activity, params, session);
        await(session);
        assertEquals(login.model.getToken(), session.model.getToken());
        assertEquals("13800000003", session.model.getUser_name());
    }

    @Test
    public void stoppedServerGivesAnException() throws Exception {
        // Starting and then stopping a server gives a URL on which nothing answers. Setting it as
        // HttpHelper's server property makes the login fail at the transport level, so an
        // exception arrives and there is no server message.
        StubServer stopped = new StubServer().start();
        String url = stopped.url();
        stopped.stop();
        System.setProperty(HttpHelper.SERVER_PROPERTY, url);
        Outcome<AccountModel> login = new Outcome<>();
        AccountSerive.login(activity, "13800000004", "abc123", login);
        await(login);
        assertNotNull(login.error);
        assertNull(login.msg);
    }
}
