// Stand-in for the app's backend, written for the tests and the local start: the misc endpoints
// (version, country list).
package chainserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MiscArea {

    private static final String[][] COUNTRIES = {
            {"中国", "China"}, {"美国", "America"}, {"英国", "United Kingdom"}, {"法国", "France"},
            {"西班牙", "Spain"}, {"日本", "Japan"}, {"韩国", "Korea"}};

    private MiscArea() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // The version the server announces (State.version), its notes and download address.
        s.route("/api/pub/getVer", p -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("ver", st.version);
            d.put("text", st.versionText);
            d.put("downurl", st.downUrl);
            return d;
        });

        // The countries a user can register from.
        s.route("/api/pub/countryList", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < COUNTRIES.length; i++) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("name", COUNTRIES[i][0]);
                c.put("enName", COUNTRIES[i][1]);
                c.put("type", String.valueOf(i + 1));
                list.add(c);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
    }
}
