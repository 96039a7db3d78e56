// Stand-in for the app's backend, written for the tests and the local start: a loopback HTTP server with
// in-memory state that answers the app's POST calls in the envelope {"code":..,"msg":..,"data":..}.
package chainserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** One endpoint: gets the request's flat parameters, returns the envelope's data (a Map or a String). */
    public interface Handler {
        Object handle(Map<String, String> p);
    }

    /** Thrown by a handler to answer {"code":code,"msg":msg}; code 1 = not logged in, 2 = message for the user. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The parameter, or "" when absent. */
    public static String arg(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    public final State state = new State();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public StubServer() {
        AccountArea.register(this);
        MiscArea.register(this);
        UserArea.register(this);
        PoolArea.register(this);
        FinanceArea.register(this);
        ShopArea.register(this);
        OrderArea.register(this);
    }

    /** Registers a handler for a request path as the app sends it, e.g. "/app/user/login" or "/shopapp/api/...". */
    public void route(String path, Handler h) {
        routes.put(normalize(path), h);
    }

    public StubServer start() throws IOException {
        return start(0);
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    /**
     * An image address that the app will load: the fixed public prefixes that the app writes
     * (e.g. https://oss-bucket.example/&lt;key&gt;) and bare object keys become this server's /images/&lt;key&gt;.
     */
    public String image(String value) {
        if (value == null || value.isEmpty()) return "";
        String v = value.replaceFirst("^https?://(oss-bucket|feedback-images|media-bucket)\\.example/", "");
        return v.startsWith("http") ? v : url() + "/images/" + v;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static String normalize(String path) {
        String p = ("/" + path).replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // the raw request target: URI.getPath() would read a leading "//x" as an authority
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "");
            if (path.startsWith("http")) path = ex.getRequestURI().getPath();
            if (objects(ex, normalize(path))) {
                return;
            }
            Handler h = routes.get(normalize(path));
            if (h == null) {
                send(ex, 404, "{\"code\":404,\"msg\":\"not found\"}");
                return;
            }
            Map<String, String> p = params(ex);
            Map<String, Object> body = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (state) {
                    data = h.handle(p);
                }
                body.put("code", 0);
                body.put("msg", "success");
                body.put("data", data == null ? new LinkedHashMap<String, Object>() : data);
            } catch (Fail f) {
                body.put("code", f.code);
                body.put("msg", f.getMessage());
                body.put("data", new LinkedHashMap<String, Object>());
            }
            send(ex, 200, gson.toJson(body));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{\"code\":500,\"msg\":\"server error\"}");
        }
    }

    /**
     * The object store: PUT /&lt;key&gt; (the OSS SDK names the bucket in the Host header) keeps the bytes,
     * GET /images/&lt;key&gt; serves them. Returns false for any other request.
     */
    private boolean objects(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        if ("PUT".equals(method)) {
            byte[] bytes = readBytes(ex.getRequestBody());
            synchronized (state) {
                state.objects.put(path.substring(1), bytes);
            }
            ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(bytes)) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Long.toString(System.nanoTime()));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return true;
        }
        if ("GET".equals(method) && path.startsWith("/images/")) {
            byte[] bytes;
            synchronized (state) {
                bytes = state.objects.get(path.substring("/images/".length()));
            }
            if (bytes == null) {
                send(ex, 404, "{\"code\":404,\"msg\":\"not found\"}");
            } else {
                ex.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
            return true;
        }
        return false;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query string plus the body: a JSON object (values as strings, nested JSON as text) or a url-encoded form. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().contains("json")) {
            if (!body.trim().isEmpty()) {
                JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonNull()) continue;
                    p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Local start: java chainserver.StubServer [port]; prints the url and serves until killed. */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
        Thread.currentThread().join();
    }
}
