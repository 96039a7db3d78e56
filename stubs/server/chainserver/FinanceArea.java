// Stand-in for the app's backend, written for the tests and the local start: the endpoints of the
// finance centre: bills, transactions, bank cards, fees.
package chainserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import static chainserver.StubServer.arg;

final class FinanceArea {

    /** QC (the fiat unit the app shows with "≈") per AVC. */
    static final double QC_PER_AVC = 2;

    /** Miner fee levels: key_code, name, rate (percent of the amount), max_value (cap; 0 = none). */
    static final String[][] FEES = {
            {"kgf1", "普通 0.5%（最多3AVC）", "0.5", "3"},
            {"kgf2", "快速 1%", "1", "0"},
            {"kgf3", "固定 2AVC", "0", "2"},
    };

    /** Card-number prefixes (BIN): prefix, bankKey, bankName, logo colour. */
    static final String[][] BANKS = {
            {"622202", "ICBC", "工商银行", "#c7000b"},
            {"622848", "ABC", "农业银行", "#009a61"},
            {"621700", "CCB", "建设银行", "#0066b3"},
            {"621661", "BOC", "中国银行", "#a71e32"},
            {"622588", "CMB", "招商银行", "#d7000f"},
    };

    private FinanceArea() {
    }

    static void register(StubServer s) {
        final State st = s.state;
        for (String[] b : BANKS) st.objects.put("bank/" + b[1] + ".png", png(b[3]));

        // The balances and their QC values.
        s.route("/app/userAccount/userAccount", p -> {
            State.User u = st.user(p);
            double sum = add(u.scoreNum, u.scoreNoNum);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("score_num", fmt(u.scoreNum));
            d.put("score_no_num", fmt(u.scoreNoNum));
            d.put("score_num_sum", fmt(sum));
            d.put("score_num_qc", fmt(u.scoreNum * QC_PER_AVC));
            d.put("score_no_num_qc", fmt(u.scoreNoNum * QC_PER_AVC));
            d.put("score_num_sum_qc", fmt(sum * QC_PER_AVC));
            return d;
        });

        // The fee levels.
        s.route("/api/pub/kgfList", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] f : FEES) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("key_code", f[0]);
                e.put("name", f[1]);
                e.put("rate", f[2]);
                e.put("max_value", f[3]);
                list.add(e);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });

        // Withdraw money plus the fee of the chosen level to an address; a user owning it is credited.
        s.route("/app/userAccount/markAVC", p -> {
            State.User u = st.user(p);
            String to = arg(p, "avcAddress");
            if (to.isEmpty()) throw new StubServer.Fail(2, "请输入转出地址");
            if (to.equals(st.avcAddress(u))) throw new StubServer.Fail(2, "不能转给自己");
            double money;
            try {
                money = Double.parseDouble(arg(p, "money"));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (!(money > 0)) throw new StubServer.Fail(2, "请输入转出数量");
            String[] level = null;
            for (String[] f : FEES) if (f[0].equals(arg(p, "service_cost_key"))) level = f;
            if (level == null) throw new StubServer.Fail(2, "请选择矿工费");
            double rate = Double.parseDouble(level[2]), max = Double.parseDouble(level[3]);
            double fee = max;
            if (rate != 0) {
                fee = BigDecimal.valueOf(money * rate / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (max != 0 && fee > max) fee = max;
            }
            if (add(money, fee) > u.scoreNum) throw new StubServer.Fail(2, "余额不足");

            String from = st.avcAddress(u);
            u.scoreNum = add(u.scoreNum, -money);
            Map<String, Object> out = st.record(u, "2", money);
            out.put("num", fmt(money));
            out.put("service_money", fmt(fee));
            out.put("to_avc_address", to);
            out.put("from_avc_address", from);
            out.put("score_sdf_count", fmt(u.scoreNum));
            out.put("remark_txt", "转出至 " + to);
            if (fee > 0) {
                u.scoreNum = add(u.scoreNum, -fee);
                Map<String, Object> feeEntry = st.record(u, "4", fee);
                feeEntry.put("num", fmt(fee));
                feeEntry.put("score_sdf_count", fmt(u.scoreNum));
                feeEntry.put("remark_txt", "转出矿工费");
            }
            Map<String, Object> log = transfer(st, u, "2", out);
            log.put("score_sdf_count", fmt(u.scoreNum));

            for (State.User r : st.usersByKey.values()) {
                if (!to.equals(st.avcAddress(r))) continue;
                r.scoreNum = add(r.scoreNum, money);
                Map<String, Object> in = st.record(r, "1", money);
                in.put("num", fmt(money));
                // the incoming detail shows this address as the sender's
                in.put("to_avc_address", from);
                in.put("from_avc_address", from);
                in.put("score_sdf_count", fmt(r.scoreNum));
                in.put("remark_txt", "来自 " + from);
                transfer(st, r, "1", in);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("to_avc_address", to);
            d.put("num", fmt(money));
            d.put("service_money", fmt(fee));
            d.put("score_sdf_count", fmt(u.scoreNum));
            return d;
        });

        // The bill, newest first, paged.
        s.route("/app/userAccount/userWalletList", p -> page(p, st.user(p).ledger));

        // The withdrawals (type 2) or deposits (type 1), paged.
        s.route("/app/userAccount/markLog", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : st.transfers.getOrDefault(st.user(p), new ArrayList<>())) {
                if (e.get("type").equals(arg(p, "type"))) list.add(e);
            }
            return page(p, list);
        });

        // The bank of a card number, by its prefix.
        s.route("/api/pub/bankNumCheck", p -> {
            String[] b = bank(arg(p, "bankNum"));
            if (b == null) throw new StubServer.Fail(2, "无法识别该银行卡");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("bankName", b[2]);
            d.put("bankKey", b[1]);
            d.put("bankLogo", s.image("bank/" + b[1] + ".png"));
            return d;
        });

        // The user's cards.
        s.route("/app/userBank/userBankList", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : cards(st, st.user(p))) {
                Map<String, Object> e = new LinkedHashMap<>(c);
                e.put("bankLogo", s.image("bank/" + c.get("bankKey") + ".png"));
                list.add(e);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });

        // Add a card whose number belongs to the bank that the lookup named.
        s.route("/app/userBank/userBankAdd", p -> {
            List<Map<String, Object>> cards = cards(st, st.user(p));
            String num = arg(p, "bankNum");
            String[] b = bank(num);
            if (b == null || !b[1].equals(arg(p, "bankKey"))) throw new StubServer.Fail(2, "银行卡号与银行不符");
            if (arg(p, "name").isEmpty()) throw new StubServer.Fail(2, "请输入姓名");
            if (arg(p, "bankAddress").isEmpty()) throw new StubServer.Fail(2, "开户行名称不能为空");
            for (Map<String, Object> c : cards) {
                if (num.equals(c.get("bankNumber"))) throw new StubServer.Fail(2, "该银行卡已绑定");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("keyCode", UUID.randomUUID().toString().replace("-", ""));
            c.put("bankName", b[2]);
            c.put("bankNumber", num);
            c.put("bankKey", b[1]);
            c.put("name", arg(p, "name"));
            c.put("bankAddress", arg(p, "bankAddress"));
            cards.add(c);
            return new LinkedHashMap<String, Object>();
        });

        // Delete one of the user's cards.
        s.route("/app/userBank/userBankDel", p -> {
            if (!cards(st, st.user(p)).removeIf(c -> c.get("keyCode").equals(arg(p, "key")))) {
                throw new StubServer.Fail(2, "银行卡不存在");
            }
            return new LinkedHashMap<String, Object>();
        });
    }

    /** Adds a copy of a bill entry, with its state and processing time, to the user's transfer records. */
    private static Map<String, Object> transfer(State st, State.User u, String type, Map<String, Object> entry) {
        Map<String, Object> e = new LinkedHashMap<>(entry);
        e.put("type", type);
        e.put("state", "1");
        e.put("dispose_time", entry.get("create_time"));
        st.transfers.computeIfAbsent(u, k -> new ArrayList<>()).add(0, e);
        return e;
    }

    private static List<Map<String, Object>> cards(State st, State.User u) {
        return st.bankCards.computeIfAbsent(u, k -> new ArrayList<>());
    }

    private static String[] bank(String num) {
        if (!num.matches("\\d{13,19}")) return null;
        for (String[] b : BANKS) if (num.startsWith(b[0])) return b;
        return null;
    }

    /** One page (pageNum from 1, pageSize default 20) as {list, pageNumber = the number of pages}. */
    private static Map<String, Object> page(Map<String, String> p, List<Map<String, Object>> all) {
        int num = Math.max(1, number(arg(p, "pageNum"), 1));
        int size = number(arg(p, "pageSize"), 20);
        if (size < 1) size = 20;
        int from = (int) Math.min(all.size(), (long) (num - 1) * size);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        d.put("pageNumber", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
        return d;
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    /** Up to 8 decimals, without trailing zeros: 89.95, 3, 0.05. */
    static String fmt(double v) {
        return BigDecimal.valueOf(v).setScale(8, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** A plain bank logo: a square of the bank's colour. */
    private static byte[] png(String colour) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(colour));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
