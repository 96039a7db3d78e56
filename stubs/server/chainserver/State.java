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

    /** What the me tab keeps about a user beyond the login: level, account state, real-name data, notices. */
    public static class Profile {
        public String level = "1";
        public String state = "1";          // "1" normal, "-1" frozen
        public String createTime;
        public String certificateType = "0"; // "0" none, "1" ID card, "2" passport, "3" HK/Macau, "4" Taiwan
        public String certificateName = "";
        public String certificateNumber = "";
        public String certificateImages = "";
        /** Notices, newest first: key_code, title, content, create_time, read. */
        public final List<Map<String, Object>> notices = new ArrayList<>();
    }

    public final Map<User, Profile> profiles = new HashMap<>();
    /** Feedback as sent: user (key_code), type, content, imgs. */
    public final List<Map<String, String>> feedback = new ArrayList<>();

    /** The user's profile; made on first use with a welcome notice. */
    public Profile profile(User u) {
        Profile pr = profiles.get(u);
        if (pr == null) {
            pr = new Profile();
            pr.createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            profiles.put(u, pr);
            notice(u, "欢迎", "欢迎使用积分池");
        }
        return pr;
    }

    /** Adds a notice at the top of the user's list and returns it. */
    public Map<String, Object> notice(User u, String title, String content) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("key_code", newId());
        n.put("title", title);
        n.put("content", content);
        n.put("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        n.put("read", false);
        profile(u).notices.add(0, n);
        return n;
    }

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

    /** The user's AVC address: shown on the pool and the harvest dialog, and where deposits to the user go. */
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
    /** Withdrawals and deposits per user (markLog), newest first: type "2" out, "1" in. */
    public final Map<User, List<Map<String, Object>>> transfers = new HashMap<>();
    /** Bank cards per user, in the order added: keyCode, bankName, bankNumber, bankLogo, bankKey, name, bankAddress. */
    public final Map<User, List<Map<String, Object>>> bankCards = new HashMap<>();


    // --- mall (ShopArea) ---

    public static class Shop {
        public String id, name, logo, linkphone, evaluateRate; // logo: object key
        public final List<String> banners = new ArrayList<>();   // object keys of the shop page's banner
    }

    public static class Category {
        public String id, name, icon;
    }

    public static class Brand {
        public String id, name, logo;
    }

    /** One buyable variant: spec values joined by "," in the goods' spec order, its price and stock. */
    public static class Sku {
        public String id, goodsId, specJson, img;
        public double price;
        public int store;
    }

    public static class Goods {
        public String id, name, shopId, categoryId, brandId;
        public String images;                                   // object keys, comma separated
        public double marketPrice;
        public int sales;
        public int added;                                       // catalogue order: higher is newer
        public boolean onSale = true;                           // false: cart lines show as invalid
        public final List<String[]> specs = new ArrayList<>();  // {name, "value1,value2"}
        public final List<Sku> skus = new ArrayList<>();
        /** Coupons offered on the goods: couponName, couponMoney, time_type, firstTime, endTime, limit_time, useLimitDesc. */
        public final List<Map<String, Object>> coupons = new ArrayList<>();

        public int stock() {
            int n = 0;
            for (Sku k : skus) n += k.store;
            return n;
        }

        public double lowPrice() {
            double low = Double.MAX_VALUE;
            for (Sku k : skus) low = Math.min(low, k.price);
            return skus.isEmpty() ? 0 : low;
        }

        public Sku sku(String id) {
            for (Sku k : skus) if (k.id.equals(id)) return k;
            return null;
        }
    }

    /** A cart line: count of one sku. */
    public static class CartLine {
        public String id, goodsId, skuId;
        public int count;
    }

    public static class Review {
        public String goodsId, userName, userLogo, time, content, remark; // remark: the spec text
        public double grade;
        public final List<String> tags = new ArrayList<>();   // review tag keys
        public final List<String> pics = new ArrayList<>();   // image addresses
    }

    public final Map<String, Shop> shops = new LinkedHashMap<>();
    public final Map<String, Category> categories = new LinkedHashMap<>();
    public final Map<String, Brand> brands = new LinkedHashMap<>();
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    /** Home banner: {image key, goods id, shop id}. */
    public final List<String[]> ads = new ArrayList<>();
    /** Review tags: key -> name. */
    public final Map<String, String> reviewTags = new LinkedHashMap<>();
    public final List<Review> reviews = new ArrayList<>();
    /** Cart lines per user key_code, newest first. */
    public final Map<String, List<CartLine>> carts = new HashMap<>();
    /** Followed goods per user key_code: collect id -> goods id, in the order followed. */
    public final Map<String, Map<String, String>> favourites = new HashMap<>();
    /** Goods looked at per user key_code, newest first: {id, goods id, yyyy-MM-dd}. */
    public final Map<String, List<String[]>> footprints = new HashMap<>();
    /** Search keywords and how often they were searched. */
    public final Map<String, Integer> searchWords = new LinkedHashMap<>();
    private int mallSerial;

    /** A new id for mall records (goods, skus, cart lines, collects, ...). */
    public String mallId() {
        return String.valueOf(++mallSerial);
    }

    public List<CartLine> cart(User u) {
        return carts.computeIfAbsent(u.keyCode, k -> new ArrayList<>());
    }

    public Sku sku(String id) {
        for (Goods g : goods.values()) {
            Sku k = g.sku(id);
            if (k != null) return k;
        }
        return null;
    }

    // --- orders and addresses (OrderArea) ---

    /** A shipping address; state "2" is the user's one default, "1" not. Region names come from the picker's ids. */
    public static class Address {
        public String id, name, tel, detail, provinceId, cityId, areaId, province, city, area;
        public String state = "1";
    }

    /** One line of an order: a count of one sku at the price when ordered; reviewed once the buyer reviews it. */
    public static class OrderLine {
        public String goodsId, skuId, shopId;
        public double price;
        public int count;
        public boolean reviewed;
    }

    /**
     * An order: state 1 unpaid, 2 paid (to ship), 3 shipped, 6 received, 7 cancelled. The address is a copy taken
     * when the order was made; tracking holds {time, station} entries, newest first, once shipped.
     */
    public static class Order {
        public String id, showId, userKey, cause = "", payTime = "", expressNo = "";
        public int state = 1;
        public long created;
        public String man, phone, province, city, area, detail;
        public final Map<String, String> remarks = new HashMap<>();   // shop id -> remark
        public final List<OrderLine> lines = new ArrayList<>();
        public final List<String[]> tracking = new ArrayList<>();

        public double total() {
            double t = 0;
            for (OrderLine l : lines) t += l.price * l.count;
            return t;
        }
    }

    /** A coupon in a user's wallet: usable until end unless used. */
    public static class Coupon {
        public String name, money, rule, first, end;
        public boolean used;
    }

    /** Shipping addresses per user key_code, in the order added. */
    public final Map<String, List<Address>> addresses = new HashMap<>();
    /** Every order by id, in the order made. */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Coupon wallets per user key_code. */
    public final Map<String, List<Coupon>> coupons = new HashMap<>();

    public List<Address> addresses(User u) {
        return addresses.computeIfAbsent(u.keyCode, k -> new ArrayList<>());
    }
}
