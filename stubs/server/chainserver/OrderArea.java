// Stand-in for the app's backend, written for the tests and the local start: the endpoints of the
// mall: addresses, orders, coupons, footprints, after-sale: shipping addresses,
// orders from the cart or "buy now", paid with the pay password from the AVC balance, the coupon
// wallet and saving a review of an ordered item. The catalogue and cart are ShopArea's.
package chainserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static chainserver.StubServer.arg;

final class OrderArea {

    private static final String[] CANCEL_REASONS = {"我不想买了", "信息填写错误，重新下单", "卖家缺货", "其他原因"};

    private OrderArea() {
    }

    static void register(final StubServer s) {
        final State st = s.state;
        final Map<String, String> regions = regions();

        // The caller's addresses, the default first, a page at a time.
        s.route("/shopapp/api/address/list", p -> {
            List<State.Address> all = new ArrayList<>(st.addresses(st.user(p)));
            all.sort((a, b) -> b.state.compareTo(a.state));
            int size = Math.max(1, number(arg(p, "pageSize"), 10));
            int page = Math.max(1, number(arg(p, "pageNum"), 1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Address a : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
                list.add(address(a));
            }
            return map("list", list);
        });

        // Add an address (the call carries userKey and no token); state "2" makes it the only default.
        s.route("/shopapp/api/address/expressAddressAdd", p -> {
            State.User u = st.user(p);
            State.Address a = new State.Address();
            a.id = st.mallId();
            fill(st, u, a, p, regions);
            st.addresses(u).add(a);
            return address(a);
        });

        // Set or unset the default.
        s.route("/shopapp/api/address/expressAddressState", p -> {
            State.User u = st.user(p);
            State.Address a = find(st, u, arg(p, "id"));
            setDefault(st, u, a, "2".equals(arg(p, "state")));
            return address(a);
        });

        // Edit an address.
        s.route("/shopapp/api/address/expressAddressEdit", p -> {
            State.User u = st.user(p);
            State.Address a = find(st, u, arg(p, "id"));
            fill(st, u, a, p, regions);
            return address(a);
        });

        // Delete an address.
        s.route("/shopapp/api/address/expressAddressDel", p -> {
            State.User u = st.user(p);
            st.addresses(u).remove(find(st, u, arg(p, "id")));
            return map();
        });

        // The order preview: the default address (none: the screen asks for one) and the total.
        s.route("/shopapp/api/order/cartBuyItNow", p -> {
            State.User u = st.user(p);
            double total = 0;
            for (State.OrderLine l : lines(st, u, p)) total += l.price * l.count;
            State.Address a = null;
            for (State.Address x : st.addresses(u)) if ("2".equals(x.state)) a = x;
            return map("userLocation", a == null ? null : address(a), "totalAvc", total);
        });

        // Make an unpaid order from cart lines (they leave the cart) or one sku ("buy now").
        s.route("/shopapp/api/order/addOrder", p -> {
            State.User u = st.user(p);
            List<State.OrderLine> lines = lines(st, u, p);
            State.Address a = null;
            for (State.Address x : st.addresses(u)) if (x.id.equals(arg(p, "locationId"))) a = x;
            if (a == null) throw new StubServer.Fail(2, "请选择收货地址");
            for (State.OrderLine l : lines) inStock(st, l);
            State.Order o = new State.Order();
            o.id = st.mallId();
            o.created = System.currentTimeMillis();
            o.showId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.created)) + o.id;
            o.userKey = u.keyCode;
            o.man = a.name;
            o.phone = a.tel;
            o.province = a.province;
            o.city = a.city;
            o.area = a.area;
            o.detail = a.detail;
            o.lines.addAll(lines);
            JsonElement remarks = json(arg(p, "remarkS"));
            if (remarks != null && remarks.isJsonArray()) {
                for (JsonElement r : remarks.getAsJsonArray()) {
                    JsonObject ro = r.getAsJsonObject();
                    o.remarks.put(ro.get("shopId").getAsString(), ro.get("remark").getAsString());
                }
            }
            if ("1".equals(arg(p, "orderType"))) {
                List<String> ids = Arrays.asList(arg(p, "cartIds").split(","));
                st.cart(u).removeIf(c -> ids.contains(c.id));
            }
            st.orders.put(o.id, o);
            return map("orderId", o.id);
        });

        // Pay an unpaid order with the pay password from the AVC balance: stock down, sales up, a bill entry.
        s.route("/shopapp/api/order/pay", p -> {
            State.User u = st.user(p);
            State.Order o = order(st, u, arg(p, "orderId"));
            if (o.state != 1) throw new StubServer.Fail(2, "订单不是待付款状态");
            if (u.payPassword.isEmpty()) throw new StubServer.Fail(2, "请先设置支付密码");
            if (!u.payPassword.equals(arg(p, "password"))) throw new StubServer.Fail(2, "支付密码错误");
            double total = o.total();
            if (u.scoreNum < total) throw new StubServer.Fail(2, "AVC余额不足");
            for (State.OrderLine l : o.lines) inStock(st, l);
            for (State.OrderLine l : o.lines) {
                st.sku(l.skuId).store -= l.count;
                st.goods.get(l.goodsId).sales += l.count;
            }
            u.scoreNum -= total;
            st.record(u, "5", total).put("remark_txt", "订单 " + o.showId);
            o.state = 2;
            o.payTime = now();
            return map("gmtModified", o.payTime);
        });

        // The caller's orders of one state ("" all), newest first; no list when there are none.
        s.route("/shopapp/api/order/myorders", p -> {
            State.User u = st.user(p);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Order o : st.orders.values()) {
                if (!o.userKey.equals(u.keyCode)) continue;
                if (!arg(p, "orderState").isEmpty() && !arg(p, "orderState").equals(String.valueOf(o.state))) continue;
                List<Map<String, Object>> goods = new ArrayList<>();
                for (State.OrderLine l : o.lines) goods.add(line(s, l));
                list.add(0, map("id", o.id, "orderShowId", o.showId, "orderState", o.state, "gmtCreate", String.valueOf(o.created),
                        "avcIntegral", ShopArea.num(o.total()), "goodsTotalPrice", ShopArea.num(o.total()), "orderGoods", goods));
            }
            return list.isEmpty() ? map() : map("list", list);
        });

        // One order: its address copy, times, total and its goods grouped by shop.
        s.route("/shopapp/api/order/orderDetails", p -> {
            State.Order o = order(st, st.user(p), arg(p, "orderId"));
            Map<String, List<State.OrderLine>> byShop = new LinkedHashMap<>();
            for (State.OrderLine l : o.lines) byShop.computeIfAbsent(l.shopId, k -> new ArrayList<>()).add(l);
            List<Map<String, Object>> companies = new ArrayList<>();
            for (Map.Entry<String, List<State.OrderLine>> e : byShop.entrySet()) {
                List<Map<String, Object>> goods = new ArrayList<>();
                double sum = 0;
                for (State.OrderLine l : e.getValue()) {
                    goods.add(line(s, l));
                    sum += l.price * l.count;
                }
                companies.add(map("companyName", st.shops.get(e.getKey()).name, "remark", o.remarks.get(e.getKey()),
                        "avcIntegral", ShopArea.num(sum), "goodList", goods));
            }
            Map<String, Object> shopOrder = map("id", o.id, "orderShowId", o.showId, "orderState", o.state,
                    "expressMan", o.man, "expressPhone", o.phone, "provinceName", o.province, "cityName", o.city,
                    "areasName", o.area, "expressDetailLocation", o.detail);
            shopOrder.put("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.created)));
            shopOrder.put("payTime", o.payTime);
            shopOrder.put("avcIntegral", ShopArea.num(o.total()));
            return map("shopOrder", shopOrder, "companyList", companies);
        });

        // The mall centre's badges and the AVC balance.
        s.route("/shopapp/api/order/queryOrderCount", p -> {
            State.User u = st.user(p);
            int[] n = new int[8];
            int toReview = 0;
            for (State.Order o : st.orders.values()) {
                if (!o.userKey.equals(u.keyCode)) continue;
                n[o.state]++;
                if (o.state == 6) for (State.OrderLine l : o.lines) if (!l.reviewed) toReview++;
            }
            return map("await", n[1], "shipments", n[2], "receiving", n[3], "evaluateStateNo", toReview,
                    "userAvcIntegral", ShopArea.num(u.scoreNum));
        });

        // The reasons offered for cancelling.
        s.route("/shopapp/api/order/cancelOrderReason", p -> {
            st.user(p);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String r : CANCEL_REASONS) list.add(map("text", r, "state", "0"));
            return map("list", list);
        });

        // Cancel an unpaid order.
        s.route("/shopapp/api/order/cancelOrder", p -> {
            State.Order o = order(st, st.user(p), arg(p, "orderId"));
            if (o.state != 1) throw new StubServer.Fail(2, "只能取消待付款的订单");
            o.state = 7;
            o.cause = arg(p, "cause");
            return map();
        });

        // Confirm receipt of a shipped order.
        s.route("/shopapp/api/order/confirmReceipt", p -> {
            State.Order o = order(st, st.user(p), arg(p, "orderId"));
            if (o.state != 3) throw new StubServer.Fail(2, "订单尚未发货");
            o.state = 6;
            o.tracking.add(0, new String[]{now(), "已签收，感谢使用"});
            return map();
        });

        // Delete a finished or cancelled order.
        s.route("/shopapp/api/order/deleteOrder", p -> {
            State.Order o = order(st, st.user(p), arg(p, "orderId"));
            if (o.state != 4 && o.state != 6 && o.state != 7) throw new StubServer.Fail(2, "只能删除已完成或已取消的订单");
            st.orders.remove(o.id);
            return map();
        });

        // Urge shipment. The stand-in acts as the seller: a paid order is shipped with a tracking number.
        s.route("/shopapp/api/order/pushcargo", p -> {
            State.Order o = order(st, st.user(p), arg(p, "orderCompanyId"));
            if (o.state != 2) throw new StubServer.Fail(2, "订单不是待发货状态");
            o.state = 3;
            o.expressNo = "SF" + o.showId;
            o.tracking.add(0, new String[]{now(), "商家已发货，顺丰速运已揽收"});
            o.tracking.add(0, new String[]{now(), "快件已到达" + (o.city == null ? "" : o.city) + "转运中心"});
            return map();
        });

        // The tracking of an order; an order not shipped yet has none.
        s.route("/shopapp/api/order/findExpress", p -> {
            State.Order o = order(st, st.user(p), arg(p, "orderCompanyId"));
            List<Map<String, Object>> info = new ArrayList<>();
            for (String[] t : o.tracking) info.add(map("AcceptTime", t[0], "AcceptStation", t[1]));
            return map("logisticsName", o.expressNo.isEmpty() ? "" : "顺丰速运", "expressageNumber", o.expressNo,
                    "encoding", "SF", "express", map("express_info", info));
        });

        // The caller's coupons: "1" usable, "2" used, "3" expired; no list when there are none.
        s.route("/shopapp/api/coupon/list", p -> {
            State.User u = st.user(p);
            String today = now();
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Coupon c : st.coupons.computeIfAbsent(u.keyCode, k -> welcomeCoupons())) {
                String type = c.used ? "2" : c.end.compareTo(today) < 0 ? "3" : "1";
                if (!type.equals(arg(p, "type"))) continue;
                list.add(map("couponName", c.name, "couponMoney", c.money, "couponType", c.rule, "firstTime", c.first,
                        "endTime", c.end, "useScope", Integer.parseInt(type)));
            }
            return list.isEmpty() ? map() : map("list", list);
        });

        // Save a review of a received order's item (a JSON post); the item is then reviewed.
        s.route("/comment/save", p -> {
            State.User u = st.user(p);
            if (arg(p, "content").isEmpty()) throw new StubServer.Fail(2, "请填写评价内容");
            JsonElement ext = json(arg(p, "extObject"));
            if (ext == null || !ext.isJsonObject()) throw new StubServer.Fail(2, "缺少订单信息");
            State.Order o = order(st, u, ext.getAsJsonObject().get("orderId").getAsString());
            String skuId = ext.getAsJsonObject().get("goodId").getAsString();
            State.OrderLine line = null;
            for (State.OrderLine l : o.lines) if (l.skuId.equals(skuId) && l.goodsId.equals(arg(p, "object"))) line = l;
            if (line == null || o.state != 6) throw new StubServer.Fail(2, "该商品不能评价");
            if (line.reviewed) throw new StubServer.Fail(2, "已评价过该商品");
            State.Review r = new State.Review();
            r.goodsId = line.goodsId;
            r.userName = arg(p, "anonymousName");
            r.userLogo = arg(p, "userLogo");
            r.time = now();
            r.content = arg(p, "content");
            r.remark = arg(p, "remarkText");
            r.grade = arg(p, "grade").isEmpty() ? 5 : Double.parseDouble(arg(p, "grade"));
            JsonElement tabs = json(arg(p, "tabs"));
            if ("1".equals(arg(p, "tabsFlag")) && tabs != null && tabs.isJsonArray()) {
                for (JsonElement t : tabs.getAsJsonArray()) r.tags.add(t.getAsJsonObject().get("key").getAsString());
            }
            JsonElement pics = json(arg(p, "pics"));
            if (pics != null && pics.isJsonArray()) {
                for (JsonElement x : pics.getAsJsonArray()) r.pics.add(x.getAsJsonObject().get("url").getAsString());
            }
            st.reviews.add(r);
            line.reviewed = true;
            return map();
        });
    }

    /** The lines an order would have: the named cart lines (orderType "1") or one sku (buy now). */
    private static List<State.OrderLine> lines(State st, State.User u, Map<String, String> p) {
        List<State.OrderLine> out = new ArrayList<>();
        if ("1".equals(arg(p, "orderType"))) {
            List<String> ids = Arrays.asList(arg(p, "cartIds").split(","));
            for (State.CartLine c : st.cart(u)) if (ids.contains(c.id)) out.add(line(st, c.goodsId, c.skuId, c.count));
        } else {
            out.add(line(st, arg(p, "goodsId"), arg(p, "prcieId"), number(arg(p, "goodsNumber"), 1)));
        }
        if (out.isEmpty()) throw new StubServer.Fail(2, "请选择商品");
        return out;
    }

    private static State.OrderLine line(State st, String goodsId, String skuId, int count) {
        State.Goods g = st.goods.get(goodsId);
        State.Sku k = g == null ? null : g.sku(skuId);
        if (k == null) throw new StubServer.Fail(2, "商品不存在");
        if (count < 1) throw new StubServer.Fail(2, "数量最少为1");
        State.OrderLine l = new State.OrderLine();
        l.goodsId = g.id;
        l.skuId = k.id;
        l.shopId = g.shopId;
        l.price = k.price;
        l.count = count;
        return l;
    }

    private static void inStock(State st, State.OrderLine l) {
        State.Goods g = st.goods.get(l.goodsId);
        if (!g.onSale || st.sku(l.skuId).store < l.count) throw new StubServer.Fail(2, g.name + " 库存不足");
    }

    /** An order line as the order list and detail read it. */
    private static Map<String, Object> line(StubServer s, State.OrderLine l) {
        State.Goods g = s.state.goods.get(l.goodsId);
        State.Sku k = g.sku(l.skuId);
        return map("goodsId", g.id, "goodsName", g.name, "avcIntegral", ShopArea.num(l.price), "goodsSpec", k.specJson,
                "goodsNumber", String.valueOf(l.count), "goodsImage", s.image(k.img), "goodsPriceId", k.id,
                "isComment", l.reviewed ? 1 : 0);
    }

    private static State.Order order(State st, State.User u, String id) {
        State.Order o = st.orders.get(id);
        if (o == null || !o.userKey.equals(u.keyCode)) throw new StubServer.Fail(2, "订单不存在");
        return o;
    }

    private static State.Address find(State st, State.User u, String id) {
        for (State.Address a : st.addresses(u)) if (a.id.equals(id)) return a;
        throw new StubServer.Fail(2, "地址不存在");
    }

    /** Checks and copies the form's fields into the address; the region names come from the picker's ids. */
    private static void fill(State st, State.User u, State.Address a, Map<String, String> p, Map<String, String> regions) {
        if (arg(p, "name").isEmpty()) throw new StubServer.Fail(2, "请输入姓名");
        if (!arg(p, "tel").matches("^1[3-9]\\d{9}$")) throw new StubServer.Fail(2, "请输入正确电话号码");
        if (arg(p, "address").isEmpty()) throw new StubServer.Fail(2, "请输入详细地址");
        if (arg(p, "provinceid").isEmpty()) throw new StubServer.Fail(2, "请选择省市区");
        a.name = arg(p, "name");
        a.tel = arg(p, "tel");
        a.detail = arg(p, "address");
        a.provinceId = arg(p, "provinceid");
        a.cityId = arg(p, "cityid");
        a.areaId = arg(p, "areaid");
        a.province = regions.getOrDefault(a.provinceId, a.provinceId);
        a.city = regions.getOrDefault(a.cityId, a.cityId);
        a.area = regions.getOrDefault(a.areaId, a.areaId);
        setDefault(st, u, a, "2".equals(arg(p, "state")));
    }

    private static void setDefault(State st, State.User u, State.Address a, boolean on) {
        if (on) for (State.Address x : st.addresses(u)) x.state = "1";
        a.state = on ? "2" : "1";
    }

    private static Map<String, Object> address(State.Address a) {
        return map("id", a.id, "name", a.name, "tel", a.tel, "phone", a.tel, "province", a.province, "city", a.city,
                "areas", a.area, "address", a.detail, "provinceid", a.provinceId, "cityid", a.cityId, "areaid", a.areaId,
                "state", a.state);
    }

    /** A new user's coupon wallet: one usable, one used, one expired. */
    private static List<State.Coupon> welcomeCoupons() {
        List<State.Coupon> list = new ArrayList<>();
        list.add(coupon("新人券", "20", "无门槛使用", "2024-01-01 00:00:00", "2030-12-31 23:59:59", false));
        list.add(coupon("数码满减券", "100", "满2000 AVC可用", "2024-01-01 00:00:00", "2030-12-31 23:59:59", true));
        list.add(coupon("春节券", "50", "满500 AVC可用", "2024-01-01 00:00:00", "2024-02-29 23:59:59", false));
        return list;
    }

    private static State.Coupon coupon(String name, String money, String rule, String first, String end, boolean used) {
        State.Coupon c = new State.Coupon();
        c.name = name;
        c.money = money;
        c.rule = rule;
        c.first = first;
        c.end = end;
        c.used = used;
        return c;
    }

    /** Region id -> name from the region list the app's city picker shows; empty when it cannot be read. */
    private static Map<String, String> regions() {
        Map<String, String> names = new HashMap<>();
        Path file = Paths.get(System.getProperty("user.dir"), "src", "main", "assets", "citypicker", "regions.json");
        if (!Files.isReadable(file)) return names;
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            collect(JsonParser.parseReader(in), names);
        } catch (IOException e) {
            System.err.println("OrderArea: cannot read " + file + ": " + e);
        }
        return names;
    }

    private static void collect(JsonElement e, Map<String, String> names) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collect(x, names);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.has("name")) names.put(o.get("id").getAsString(), o.get("name").getAsString());
            for (Map.Entry<String, JsonElement> x : o.entrySet()) if (!x.getValue().isJsonPrimitive()) collect(x.getValue(), names);
        }
    }

    /** The parameter as JSON, or null when it is empty or not JSON. */
    private static JsonElement json(String value) {
        if (value.isEmpty()) return null;
        try {
            return JsonParser.parseString(value);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int number(String value, int otherwise) {
        try {
            return value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(2, "数字格式错误");
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
