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

    /** A device in a pool: type "1" DVU, "2" DAU, "3" IDC, "4" Dash Camera; year "1" first generation, else second. */
    public static class Device {
        public String keyCode;          // what the app carries as keyCode / key
        public String id;               // the number shown on the device page
        public String type;
        public String year;
        public User owner;
        public String sellTime;
        public String activationTime;
        public double output;           // collected so far
        public double future;           // still to be collected
        public double pending;          // collected for the present owner, not harvested yet
        /** Collection rows (dev_type, num, create_time), newest first. */
        public final List<Map<String, Object>> history = new ArrayList<>();
    }

    /** Devices by key code, in the order they entered their present owner's pool. */
    public final Map<String, Device> devices = new LinkedHashMap<>();
    /** Unused DVU activation codes -> generation; a code leaves this map when it activates a slot. */
    public final Map<String, String> activationCodes = new LinkedHashMap<>();
    /** Unbound DAU / IDC / Dash Camera ids -> type; an id leaves this map when it is bound. */
    public final Map<String, String> deviceIds = new LinkedHashMap<>();
    /** Collection rows per user key code, newest first (the harvest records). */
    public final Map<String, List<Map<String, Object>>> scoreLog = new HashMap<>();

    /** The user's AVC address, shown on the pool and the harvest dialog. */
    public String avcAddress(User u) {
        return "AVC" + u.keyCode;
    }

    public List<Device> devices(User u, String type) {
        List<Device> l = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.owner == u && (type == null || type.equals(d.type))) l.add(d);
        }
        return l;
    }

    /** A new device in u's pool that will yield capacity points in all. */
    public Device addDevice(User u, String type, String year, String id, double capacity) {
        Device d = new Device();
        d.keyCode = newId();
        d.id = id;
        d.type = type;
        d.year = year;
        d.owner = u;
        d.sellTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        d.activationTime = d.sellTime;
        d.future = capacity;
        devices.put(d.keyCode, d);
        return d;
    }

    /** The device collects num points (at most what it has left) at the given time for its owner. */
    public void collect(Device d, double num, java.util.Date when) {
        double n = Math.min(num, d.future);
        if (n <= 0) return;
        d.future -= n;
        d.output += n;
        d.pending += n;
        d.owner.scoreNoNum += n;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("dev_type", d.type);
        row.put("num", PoolArea.num(n));
        row.put("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(when));
        java.util.Comparator<Map<String, Object>> newestFirst =
                (a, b) -> ((String) b.get("create_time")).compareTo((String) a.get("create_time"));
        d.history.add(row);
        d.history.sort(newestFirst);
        List<Map<String, Object>> log = scoreLog.computeIfAbsent(d.owner.keyCode, k -> new ArrayList<>());
        log.add(row);
        log.sort(newestFirst);
    }


    // --- finance centre (FinanceArea) ---

    // --- mall (ShopArea) ---

    // --- orders and addresses (OrderArea) ---
}
