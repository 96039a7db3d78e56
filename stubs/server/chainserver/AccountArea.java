// Stand-in for the app's backend, written for the tests and the local start: the account endpoints
// (SMS code, register, login, new-device check, token login, password reset).
package chainserver;

import java.util.LinkedHashMap;
import java.util.Map;

import static chainserver.StubServer.arg;

final class AccountArea {

    private AccountArea() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // A 6-digit code per phone and type; data is the code itself.
        s.route("/api/pub/getCode", p -> {
            String phone = arg(p, "phone");
            String type = arg(p, "type");
            if (!phone.matches("\\+?[0-9]{5,20}")) throw new StubServer.Fail(2, "请输入正确的手机号");
            boolean known = st.byPhone(phone) != null;
            if (type.equals("1") || type.equals("4")) {
                if (known) throw new StubServer.Fail(2, "该手机号已注册");
            } else if (type.matches("[235678]")) {
                if (!known) throw new StubServer.Fail(2, "该手机号未注册");
            } else {
                throw new StubServer.Fail(2, "验证码类型错误");
            }
            return st.issueCode(phone, type);
        });

        // A phone registers once, with the type-1 code sent to it.
        s.route("/app/user/register", p -> {
            String phone = arg(p, "phone");
            if (phone.isEmpty()) throw new StubServer.Fail(2, "请输入手机号");
            if (st.byPhone(phone) != null) throw new StubServer.Fail(2, "该手机号已注册");
            String pass = newPassword(p);
            if (!st.useCode(phone, "1", arg(p, "requestCode"))) throw new StubServer.Fail(2, "验证码错误");
            State.User u = st.addUser(phone, pass);
            u.countryKey = arg(p, "countryKey");
            u.inviter = arg(p, "invitationCode");
            u.uuid = p.get("uuid");
            return new LinkedHashMap<String, Object>();
        });

        // Phone + password; is_equal "1" sends the app to the SMS check when the device is not the known one.
        s.route("/app/user/login", p -> {
            State.User u = st.byPhone(arg(p, "userName"));
            if (u == null || !u.password.equals(p.get("userPass"))) throw new StubServer.Fail(2, "账号或密码错误");
            String uuid = p.get("uuid");
            boolean newDevice = u.uuid != null && !u.uuid.isEmpty() && !u.uuid.equals(uuid);
            if (!newDevice) u.uuid = uuid;
            u.logins++;
            String token = st.newSession(u, newDevice);
            Map<String, Object> d = session(u, token);
            d.put("is_equal", newDevice ? "1" : "-1");
            return d;
        });

        // The new-device check; the type-3 code confirms the device and activates the login's token.
        s.route("/app/user/loginYzm", p -> {
            String token = arg(p, "token");
            State.User u = st.pending.get(token);
            if (u == null) u = st.sessions.get(token);
            if (u == null) u = st.byPhone(arg(p, "phone"));
            if (u == null) throw new StubServer.Fail(2, "该手机号未注册");
            String phone = arg(p, "phone");
            if (!phone.isEmpty() && !phone.equals(u.phone)) throw new StubServer.Fail(2, "手机号与账号不符");
            if (!st.useCode(u.phone, "3", arg(p, "requestCode"))) throw new StubServer.Fail(2, "验证码错误");
            u.uuid = p.get("uuid");
            if (st.pending.containsKey(token)) st.activate(token);
            Map<String, Object> d = session(u, u.token == null ? "" : u.token);
            d.put("is_equal", "-1");
            return d;
        });

        // A live token (of that userId, when given) returns its session; the token does not change.
        s.route("/app/user/loginByToken", p -> {
            String token = arg(p, "token");
            State.User u = token.isEmpty() ? null : st.sessions.get(token);
            String userId = arg(p, "userId");
            if (u == null || (!userId.isEmpty() && !userId.equals(u.keyCode))) {
                throw new StubServer.Fail(1, "登录已失效，请重新登录");
            }
            return session(u, token);
        });

        // Password reset with the type-2 code; ends the old session and takes the device as confirmed.
        s.route("/app/user/updatePassWord", p -> {
            State.User u = st.byPhone(arg(p, "phone"));
            if (u == null) throw new StubServer.Fail(2, "该手机号未注册");
            String pass = newPassword(p);
            if (!st.useCode(u.phone, "2", arg(p, "requestCode"))) throw new StubServer.Fail(2, "验证码错误");
            u.password = pass;
            st.endSession(u);
            if (p.get("uuid") != null) u.uuid = p.get("uuid");
            return new LinkedHashMap<String, Object>();
        });
    }

    /** passWord and toPassWord: non-empty, 6 to 20 characters, equal. */
    private static String newPassword(Map<String, String> p) {
        String pass = p.get("passWord") == null ? "" : p.get("passWord");
        if (pass.length() < 6 || pass.length() > 20) throw new StubServer.Fail(2, "密码长度为6-20位");
        if (!pass.equals(p.get("toPassWord"))) throw new StubServer.Fail(2, "两次输入的密码不一致");
        return pass;
    }

    /** The session fields the app stores after a login (AccountModel). */
    static Map<String, Object> session(State.User u, String token) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", token);
        d.put("key_code", u.keyCode);
        d.put("user_name", u.phone);
        d.put("count", String.valueOf(u.logins));
        d.put("product_no", u.productNo);
        d.put("is_set", u.payPassword.isEmpty() ? "0" : "1");
        d.put("nick_name", u.nickName);
        d.put("star", u.star);
        d.put("logo", u.logo);
        return d;
    }
}
