// Stand-in for the app's backend, written for the tests and the local start: the in-memory state
// (users, sessions by token, SMS codes per phone and type) that the area classes work on.
package chainserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {

    public static class User {
        public String keyCode;          // the user id the app stores (userId / userKey / user)
        public String phone;            // the login name
        public String password;
        public String payPassword = ""; // "" until set
        public String nickName;
        public String logo = "";
        public String productNo;
        public String star;             // stable "evaluate" token, accepted like a session token
        public String token;            // current live session token, null when logged out
        public String uuid;             // device last registered or confirmed, null if none
        public String countryKey;
        public String inviter;
        public int logins;
        public double scoreNum;         // available AVC balance: harvests add to it, withdrawals and payments take from it
        public double scoreNoNum;       // points the devices collected that are not harvested yet
        /** The bill, newest first: maps with type ("1" in, "2" out, "3" harvest, "4" fee, ...), num, time and more. */
        public final List<Map<String, Object>> ledger = new ArrayList<>();
    }

    public final Map<String, User> usersByPhone = new LinkedHashMap<>();
    public final Map<String, User> usersByKey = new HashMap<>();
    /** Live sessions: token (or a user's star token) -> user. */
    public final Map<String, User> sessions = new HashMap<>();
    /** Logins waiting for the new-device SMS check (loginYzm): token -> user. */
    public final Map<String, User> pending = new HashMap<>();
    /** Last SMS code issued per phone + "#" + type. */
    public final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by object key (folder/name). */
    public final Map<String, byte[]> objects = new HashMap<>();
    /** Version that api/pub/getVer announces; the app offers an update when it differs from its versionName. */
    public String version = "1.0";
    public String versionText = "1.0: first release";
    public String downUrl = "";

    private final SecureRandom random = new SecureRandom();
    private int serial;

    public User byPhone(String phone) {
        return usersByPhone.get(phone);
    }

    public User addUser(String phone, String password) {
        User u = new User();
        u.keyCode = newId();
        u.phone = phone;
        u.password = password;
        u.nickName = "user" + phone.substring(Math.max(0, phone.length() - 4));
        u.productNo = String.format("CP%08d", ++serial);
        u.star = newId();
        usersByPhone.put(phone, u);
        usersByKey.put(u.keyCode, u);
        sessions.put(u.star, u);
        return u;
    }

    public String issueCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "#" + type, code);
        return code;
    }

    /** True when code is the last one issued for phone and type; a matching code is used up. */
    public boolean useCode(String phone, String type, String code) {
        String key = phone + "#" + type;
        if (code == null || code.isEmpty() || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    /**
     * A new session token. Live at once (ending the user's previous session), or with waitForCheck held back
     * until the new-device SMS check (activate), the previous session staying live meanwhile.
     */
    public String newSession(User u, boolean waitForCheck) {
        String t = newId();
        if (waitForCheck) {
            pending.put(t, u);
        } else {
            endSession(u);
            u.token = t;
            sessions.put(t, u);
        }
        return t;
    }

    public void activate(String pendingToken) {
        User u = pending.remove(pendingToken);
        if (u == null) return;
        endSession(u);
        u.token = pendingToken;
        sessions.put(pendingToken, u);
    }

    public void endSession(User u) {
        if (u.token != null) sessions.remove(u.token);
        u.token = null;
        pending.values().removeIf(x -> x == u);
    }

    /** Adds an entry at the top of the user's bill and returns it, for the caller to add more keys. */
    public Map<String, Object> record(User u, String type, double num) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("key_code", newId());
        e.put("type", type);
        e.put("num", String.valueOf(num));
        e.put("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        u.ledger.add(0, e);
        return e;
    }

    /**
     * The calling user: a non-empty token must name a live session; without a token the user comes from
     * userKey / userId / user. Otherwise code 1 (not logged in).
     */
    public User user(Map<String, String> p) {
        String token = StubServer.arg(p, "token");
        User u;
        if (!token.isEmpty()) {
            u = sessions.get(token);
        } else {
            String k = StubServer.arg(p, "userKey");
            if (k.isEmpty()) k = StubServer.arg(p, "userId");
            if (k.isEmpty()) k = StubServer.arg(p, "user");
            u = usersByKey.get(k);
        }
        if (u == null) throw new StubServer.Fail(1, "请先登录");
        return u;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // --- me tab (UserArea) ---

    // --- pool and devices (PoolArea) ---

    // --- finance centre (FinanceArea) ---
    /** Withdrawals and deposits per user (markLog), newest first: type "2" out, "1" in. */
    public final Map<User, List<Map<String, Object>>> transfers = new HashMap<>();
    /** Bank cards per user, in the order added: keyCode, bankName, bankNumber, bankLogo, bankKey, name, bankAddress. */
    public final Map<User, List<Map<String, Object>>> bankCards = new HashMap<>();

    /** The user's AVC deposit address (the pool screen announces it as user_avc_address). */
    public String avcAddress(User u) {
        return "AVC" + u.keyCode;
    }


    // --- mall (ShopArea) ---

    // --- orders and addresses (OrderArea) ---
}
