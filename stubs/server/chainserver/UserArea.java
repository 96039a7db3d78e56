// Stand-in for the app's backend, written for the tests and the local start: the endpoints of the
// me tab: user info, notices, security settings, feedback.
package chainserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static chainserver.StubServer.arg;

final class UserArea {

    private UserArea() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // The profile that the me tab, the profile editor and the certificate screen show.
        s.route("/app/user/getUserInfo", p -> {
            State.User u = st.user(p);
            State.Profile pr = st.profile(u);
            int unread = 0;
            for (Map<String, Object> n : pr.notices) {
                if (!(Boolean) n.get("read")) unread++;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("nickName", u.nickName);
            d.put("logo", s.image(u.logo));
            d.put("noRead", String.valueOf(unread));
            d.put("shareText", "邀请码 " + u.productNo);
            d.put("shareUrl", s.url() + "/share/" + u.productNo);
            d.put("certificateType", pr.certificateType);
            d.put("certificateName", pr.certificateName);
            d.put("certificateNumber", pr.certificateNumber);
            d.put("level", pr.level);
            d.put("createTime", pr.createTime);
            d.put("state", pr.state);
            return d;
        });

        // Changes the fields given; an empty nickname is refused.
        s.route("/app/user/alterUser", p -> {
            State.User u = st.user(p);
            if (p.containsKey("nickName")) {
                if (arg(p, "nickName").isEmpty()) throw new StubServer.Fail(2, "请输入昵称");
                u.nickName = arg(p, "nickName");
            }
            if (p.containsKey("logo")) u.logo = s.image(arg(p, "logo"));
            return new LinkedHashMap<String, Object>();
        });

        // The login password, asked before a phone change.
        s.route("/app/user/checkPass", p -> {
            State.User u = st.user(p);
            if (!u.password.equals(p.get("passWord"))) throw new StubServer.Fail(2, "密码错误");
            return new LinkedHashMap<String, Object>();
        });

        // The new phone (type-4 code sent to it) becomes the login name.
        s.route("/app/user/alterPhone", p -> {
            State.User u = st.user(p);
            String phone = arg(p, "phone");
            if (phone.isEmpty()) throw new StubServer.Fail(2, "请输入手机号");
            if (st.byPhone(phone) != null) throw new StubServer.Fail(2, "该手机号已注册");
            if (!st.useCode(phone, "4", arg(p, "requestCode"))) throw new StubServer.Fail(2, "验证码错误");
            st.usersByPhone.remove(u.phone);
            u.phone = phone;
            st.usersByPhone.put(phone, u);
            return new LinkedHashMap<String, Object>();
        });

        // Real-name data with the three photos; getUserInfo then returns it.
        s.route("/app/user/alterUserID", p -> {
            State.User u = st.user(p);
            String type = arg(p, "type");
            if (!type.matches("[1-4]")) throw new StubServer.Fail(2, "证件类型错误");
            if (arg(p, "name").isEmpty() || arg(p, "number").isEmpty()) throw new StubServer.Fail(2, "请填写证件信息");
            String[] imgs = arg(p, "img").split(",");
            List<String> local = new ArrayList<>();
            for (String img : imgs) {
                if (!img.trim().isEmpty()) local.add(s.image(img.trim()));
            }
            if (local.size() != 3) throw new StubServer.Fail(2, "请上传三张证件照片");
            State.Profile pr = st.profile(u);
            pr.certificateType = type;
            pr.certificateName = arg(p, "name");
            pr.certificateNumber = arg(p, "number");
            pr.certificateImages = String.join(",", local);
            return new LinkedHashMap<String, Object>();
        });

        // Feedback text (required), its category and up to 3 images.
        s.route("/app/user/feedback", p -> {
            State.User u = st.user(p);
            if (arg(p, "content").isEmpty()) throw new StubServer.Fail(2, "请输入反馈内容");
            List<String> local = new ArrayList<>();
            for (String img : arg(p, "imgs").split(",")) {
                if (!img.trim().isEmpty()) local.add(s.image(img.trim()));
            }
            if (local.size() > 3) throw new StubServer.Fail(2, "最大允许3张");
            Map<String, String> f = new LinkedHashMap<>();
            f.put("user", u.keyCode);
            f.put("type", arg(p, "type").isEmpty() ? "1" : arg(p, "type"));
            f.put("content", arg(p, "content"));
            f.put("imgs", String.join(",", local));
            st.feedback.add(f);
            return new LinkedHashMap<String, Object>();
        });

        // The user's notices, newest first; pageNumber is the number of pages.
        s.route("/app/user/userNoticeList", p -> {
            List<Map<String, Object>> all = st.profile(st.user(p)).notices;
            int size = Math.max(1, number(p, "pageSize", 20));
            int page = Math.max(1, number(p, "pageNum", 1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                Map<String, Object> n = new LinkedHashMap<>(all.get(i));
                n.remove("read");
                list.add(n);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            d.put("pageNumber", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
            return d;
        });

        // Marks one of the user's notices read (again is harmless).
        s.route("/app/user/userNoticeRead", p -> {
            for (Map<String, Object> n : st.profile(st.user(p)).notices) {
                if (n.get("key_code").equals(arg(p, "key"))) {
                    n.put("read", true);
                    return new LinkedHashMap<String, Object>();
                }
            }
            throw new StubServer.Fail(2, "消息不存在");
        });

        // Current password, new one 6 to 20 characters typed twice, type-5 code sent to the user's phone.
        s.route("/app/user/updateOldPassWord", p -> {
            State.User u = st.user(p);
            if (!u.password.equals(p.get("oldPassword"))) throw new StubServer.Fail(2, "当前密码错误");
            String pass = p.get("passWord") == null ? "" : p.get("passWord");
            if (pass.length() < 6 || pass.length() > 20) throw new StubServer.Fail(2, "密码长度为6-20位");
            if (!pass.equals(p.get("toPassWord"))) throw new StubServer.Fail(2, "两次输入的密码不一致");
            if (!st.useCode(u.phone, "5", arg(p, "requestCode"))) throw new StubServer.Fail(2, "验证码错误");
            u.password = pass;
            return new LinkedHashMap<String, Object>();
        });

        // The pay password (typed twice, type-6 code); changing one that is set needs the old one.
        s.route("/app/userSecurity/setPayPass", p -> {
            State.User u = st.user(p);
            String pass = arg(p, "pay_pass");
            if (pass.isEmpty()) throw new StubServer.Fail(2, "请输入密码");
            if (!pass.equals(arg(p, "two_pay_pass"))) throw new StubServer.Fail(2, "密码不一致");
            if (!u.payPassword.isEmpty() && !u.payPassword.equals(arg(p, "oldPayPass"))) {
                throw new StubServer.Fail(2, "原密码错误");
            }
            if (!st.useCode(u.phone, "6", arg(p, "requestCode"))) throw new StubServer.Fail(2, "验证码错误");
            u.payPassword = pass;
            return new LinkedHashMap<String, Object>();
        });
    }

    private static int number(Map<String, String> p, String key, int otherwise) {
        try {
            return Integer.parseInt(arg(p, key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
