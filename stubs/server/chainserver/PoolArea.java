// Stand-in for the app's backend, written for the tests and the local start: the endpoints of the
// points pool and devices.
package chainserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static chainserver.StubServer.arg;

final class PoolArea {

    /** Slots of the DVU grid. */
    static final int SLOTS = 16;

    private PoolArea() {
    }

    /** Points a device yields in all, by type (DVU, DAU, IDC, Dash Camera). */
    static double capacity(String type) {
        switch (type) {
            case "1": return 1000;
            case "2": return 500;
            case "3": return 800;
            default: return 300;
        }
    }

    static void register(StubServer s) {
        final State st = s.state;
        // Seeded: DVU activation codes (AC1… first generation, AC2… second) and the ids of unbound devices.
        for (int i = 1; i <= 4; i++) {
            st.activationCodes.put("AC10000" + i, "1");
            st.activationCodes.put("AC20000" + i, "2");
            st.deviceIds.put("DAU0000" + i, "2");
            st.deviceIds.put("IDC0000" + i, "3");
            st.deviceIds.put("DC00000" + i, "4");
        }

        // The user's DVU slots and the pool counters.
        s.route("/app/dvu/dvuIndex", p -> {
            State.User u = st.user(p);
            Map<String, Object> d = counters(st, u);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Device dev : st.devices(u, "1")) {
                Map<String, Object> slot = new LinkedHashMap<>();
                slot.put("key_code", dev.keyCode);
                slot.put("year", dev.year);
                list.add(slot);
            }
            d.put("user_avc_address", st.avcAddress(u));
            d.put("list", list);
            return d;
        });

        // An unused seeded code fills one DVU slot, once.
        s.route("/app/dvu/dvuActivation", p -> {
            State.User u = st.user(p);
            String code = arg(p, "activictionCode");
            if (code.isEmpty()) throw new StubServer.Fail(2, "请输入激活码");
            String year = st.activationCodes.get(code);
            if (year == null) {
                throw new StubServer.Fail(2, st.devices.values().stream().anyMatch(x -> code.equals(x.id))
                        ? "激活码已使用" : "激活码无效");
            }
            if (st.devices(u, "1").size() >= SLOTS) throw new StubServer.Fail(2, "积分池已满");
            st.activationCodes.remove(code);
            State.Device dev = st.addDevice(u, "1", year, code, capacity("1"));
            Map<String, Object> d = counters(st, u);
            d.put("key_code", dev.keyCode);
            d.put("year", dev.year);
            return d;
        });

        // One-click harvest, the collected points go to the balance.
        s.route("/app/dvu/getScore", p -> {
            State.User u = st.user(p);
            double amount = u.scoreNoNum;
            if (amount <= 0) throw new StubServer.Fail(2, "暂无可收获的AVC");
            u.scoreNum += amount;
            u.scoreNoNum = 0;
            for (State.Device dev : st.devices(u, null)) dev.pending = 0;
            Map<String, Object> e = st.record(u, "3", amount);
            e.put("score_sdf_count", num(u.scoreNum));
            e.put("remark_txt", "一键收获");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("info", "收获成功 +" + num(amount) + " AVC");
            return d;
        });

        // One device's page; the device must be the caller's and of the page's type.
        s.route("/app/dvu/getDVUInfo", p -> info(own(st, p, "1")));
        s.route("/app/dau/getDAUInfo", p -> info(own(st, p, "2")));
        s.route("/app/obd/getOBDInfo", p -> {
            String type = arg(p, "type");
            return info(own(st, p, type.equals("4") ? "4" : "3"));
        });

        // Bind an unbound IDC or DAU by its id; one of each per user.
        s.route("/app/obd/obdBinding", p -> bind(st, p, "3", "IDC"));
        s.route("/app/dau/dauBinding", p -> bind(st, p, "2", "DAU"));

        // The key code of the user's DAU, IDC and Dash Camera, "" when none.
        s.route("/app/dvu/getIsExist", p -> {
            State.User u = st.user(p);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("dashObject", first(st, u, "4"));
            d.put("obdObject", first(st, u, "3"));
            d.put("dauObject", first(st, u, "2"));
            return d;
        });

        // Transfer a device to a registered user, with the type-8 code sent to the recipient.
        s.route("/app/dvu/devMake", p -> {
            State.User u = st.user(p);
            State.Device dev = st.devices.get(arg(p, "key"));
            if (dev == null || dev.owner != u) throw new StubServer.Fail(2, "设备不存在");
            if (!dev.type.equals(arg(p, "type"))) throw new StubServer.Fail(2, "设备类型不符");
            String phone = arg(p, "phone");
            if (phone.isEmpty()) throw new StubServer.Fail(2, "请输入受让方手机号");
            State.User to = st.byPhone(phone);
            if (to == null) throw new StubServer.Fail(2, "受让方未注册");
            if (to == u) throw new StubServer.Fail(2, "不能转让给自己");
            int held = st.devices(to, dev.type).size();
            if (dev.type.equals("1") ? held >= SLOTS : held > 0) throw new StubServer.Fail(2, "受让方无法接收该设备");
            if (!st.useCode(phone, "8", arg(p, "requestCode"))) throw new StubServer.Fail(2, "验证码错误");
            // what the device collected so far stays with the previous owner, to harvest
            dev.owner = to;
            dev.pending = 0;
            st.devices.remove(dev.keyCode);
            st.devices.put(dev.keyCode, dev);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", dev.id);
            return d;
        });

        // One device's collection rows, paged.
        s.route("/app/dvu/getHistoryLog", p -> {
            State.User u = st.user(p);
            State.Device dev = st.devices.get(arg(p, "key"));
            if (dev == null || dev.owner != u) throw new StubServer.Fail(2, "设备不存在");
            return page(dev.history, p);
        });

        // The user's collection rows over the last 7 or 30 days, a date range, or all; paged.
        s.route("/app/dvu/getScoreLog", p -> {
            State.User u = st.user(p);
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            String from = arg(p, "startTime");
            String to = arg(p, "endTime");
            long dayMs = 24L * 3600 * 1000;
            if (arg(p, "week").equals("1")) {
                from = day.format(new Date(System.currentTimeMillis() - 6 * dayMs));
            } else if (arg(p, "month").equals("1")) {
                from = day.format(new Date(System.currentTimeMillis() - 29 * dayMs));
            }
            if (!from.isEmpty() && !to.isEmpty() && from.compareTo(to) > 0) {
                throw new StubServer.Fail(2, "开始日期不能晚于结束日期");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : st.scoreLog.getOrDefault(u.keyCode, new ArrayList<>())) {
                String date = ((String) r.get("create_time")).substring(0, 10);
                if ((from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
                    rows.add(r);
                }
            }
            return page(rows, p);
        });
    }

    /** The pool counters: devices, devices still collecting, pool total, collected and future points. */
    private static Map<String, Object> counters(State st, State.User u) {
        List<State.Device> all = st.devices(u, null);
        double future = 0;
        double total = 0;
        int active = 0;
        for (State.Device dev : all) {
            future += dev.future;
            total += dev.output + dev.future;
            if (dev.future > 0) active++;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("outDev", String.valueOf(all.size()));
        d.put("actDev", String.valueOf(active));
        d.put("allNum", total);
        d.put("score_no_num_sum", num(u.scoreNoNum));
        d.put("score_no_output_num_sum", num(future));
        return d;
    }

    private static State.Device own(State st, Map<String, String> p, String type) {
        State.Device dev = st.devices.get(arg(p, "key"));
        if (dev == null || dev.owner != st.user(p) || !dev.type.equals(type)) {
            throw new StubServer.Fail(2, "设备不存在");
        }
        return dev;
    }

    private static Map<String, Object> info(State.Device dev) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        double todayNum = 0;
        for (Map<String, Object> r : dev.history) {
            if (((String) r.get("create_time")).startsWith(today)) todayNum += Double.parseDouble((String) r.get("num"));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", dev.id);
        d.put("year", dev.year);
        d.put("sell_time", dev.sellTime);
        d.put("activation_time", dev.activationTime);
        d.put("score_output_num", num(dev.output));
        d.put("score_today_num", num(todayNum));
        d.put("score_no_num_sum", num(dev.pending));
        d.put("score_no_output_num_sum", num(dev.future));
        return d;
    }

    private static Map<String, Object> bind(State st, Map<String, String> p, String type, String name) {
        State.User u = st.user(p);
        String id = arg(p, "bindingCode");
        if (id.isEmpty()) throw new StubServer.Fail(2, "请输入绑定ID");
        if (!type.equals(st.deviceIds.get(id))) {
            boolean bound = st.devices.values().stream().anyMatch(x -> id.equals(x.id) && type.equals(x.type));
            throw new StubServer.Fail(2, bound ? "该设备已被绑定" : "绑定ID无效");
        }
        if (!st.devices(u, type).isEmpty()) throw new StubServer.Fail(2, "已绑定" + name);
        st.deviceIds.remove(id);
        State.Device dev = st.addDevice(u, type, "1", id, capacity(type));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", dev.id);
        d.put("year", dev.year);
        return d;
    }

    private static String first(State st, State.User u, String type) {
        List<State.Device> l = st.devices(u, type);
        return l.isEmpty() ? "" : l.get(0).keyCode;
    }

    /** Page pageNum (1-based, below 1 = 1) of rows; pageSize in the answer = rows left from this page on. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> p) {
        int size = parse(arg(p, "pageSize"), 20);
        int from = (Math.max(1, parse(arg(p, "pageNum"), 1)) - 1) * Math.max(1, size);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size)));
        d.put("pageSize", String.valueOf(Math.max(0, rows.size() - from)));
        return d;
    }

    private static int parse(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A points figure as the app shows it: up to 4 decimals, no trailing zeros. */
    static String num(double v) {
        return BigDecimal.valueOf(v).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
