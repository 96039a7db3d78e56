/*
 * Sends every request as a POST through one shared OkHttpClient with 15-second connect, read and
 * write timeouts. post() and posts() only build the body, form or JSON, and hand it to request().
 * request() logs the call, rewrites the URL through target(), enqueues the call and routes its
 * response to deliver(). deliver() runs on OkHttp's thread, turns the HTTP status and the JSON
 * envelope into one callback and posts it to the main thread through handler. Errors found before
 * a call is enqueued are reported directly on the calling thread.
 */
package dalrevel.zanetwork.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import dalrevel.zanetwork.log.LogUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a parameter map to an absolute URL and answers through an HttpCallback on the main thread.
 * The server answers {"code":0,"msg":"...","data":{...}}: code 0 is success, any other code a
 * refusal with its message. When the system property zanetwork.server names a server
 * (e.g. http://127.0.0.1:8090), every request goes there with its path kept.
 */
public class HttpHelper {
    /**
     * Read again on every request, so changing it affects later calls.
     */
    public static final String SERVER_PROPERTY = "zanetwork.server";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static HttpHelper instance;

    protected final OkHttpClient client;
    /**
     * Every callback except onRequestBefore and the errors found before enqueueing runs through
     * this main-looper handler.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    protected HttpHelper() {
        client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).build();
    }

    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    /** The URL as given, or, when zanetwork.server is set, the same path on that server. */
    public static String target(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl given = HttpUrl.parse(url);
        // An unset or empty property, or one that is not a valid URL, leaves the URL as given.
        HttpUrl to = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (given == null || to == null) {
            return url;
        }
        // Only scheme, host and port are replaced and path and query stay, e.g. an https URL with
        // path /user/login, sent with the server set to plain http on port 8090, goes to that
        // server's port 8090 at /user/login over http.
        return given.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    /** A form post; null values are left out. */
    public <T> void post(String url, Map<String, Object> params, HttpCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Values become text through String.valueOf, so a number 5 is sent as "5".
            if (e.getValue() != null) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        request(url, params, form.build(), callback);
    }

    /** A JSON post: JSONObject and JSONArray values go in as JSON, nulls are left out. */
    public <T> void posts(String url, Map<String, Object> params, HttpCallback<T> callback) {
        JSONObject body = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                Object v = e.getValue();
                if (v != null) {
                    // JSON, number and boolean values keep their JSON type; any other object, e.g.
                    // a Date or a List, is sent as its toString() text.
                    body.put(e.getKey(), v instanceof JSONObject || v instanceof JSONArray
                            || v instanceof Number || v instanceof Boolean ? v : String.valueOf(v));
                }
            }
        } catch (org.json.JSONException e) {
            // Reported directly on the calling thread with code -2, before onRequestBefore and
            // without any request.
            callback.onError(null, -2, e);
            return;
        }
        request(url, params, RequestBody.create(JSON, body.toString()), callback);
    }

    protected <T> Call request(String url, Map<String, Object> params, RequestBody body, final HttpCallback<T> callback) {
        // Runs on the calling thread before anything here can fail, so onRequestBefore comes first
        // among this request's callbacks.
        callback.onRequestBefore();
        LogUtil.d("HttpHelper", url, String.valueOf(params));
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a URL that OkHttp cannot
            // parse; that is reported directly with code -1 and no Call is returned.
            request = new Request.Builder().url(target(url)).post(body).build();
        } catch (IllegalArgumentException e) {
            callback.onError(null, -1, e);
            return null;
        }
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The failure of a cancelled call is dropped, so no callback follows it on this
                // path.
                if (!call.isCanceled()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(null, -1, e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // Runs on OkHttp's worker thread; deliver reads and parses there and only posts
                // the callback.
                deliver(response, callback);
            }
        });
        return call;
    }

    private <T> void deliver(final Response response, final HttpCallback<T> callback) {
        Runnable outcome;
        try {
            if (!response.isSuccessful()) {
                final int status = response.code();
                // Closed at once because its body is not read on this path; the Response object
                // still goes to onError for its status and headers.
                response.close();
                final IOException e = new IOException("HTTP " + status);
                outcome = new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(response, status, e);
                    }
                };
            } else {
                String text = response.body().string();
                JsonObject body = new JsonParser().parse(text).getAsJsonObject();
                // A missing code counts as success; a code that is not numeric throws and ends in
                // onError with -2.
                final int code = body.has("code") ? body.get("code").getAsInt() : 0;
                // A missing or JSON-null msg becomes an empty string.
                final String msg = body.has("msg") && !body.get("msg").isJsonNull() ? body.get("msg").getAsString() : "";
                if (code != 0) {
                    outcome = new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(response, msg, code);
                        }
                    };
                } else {
                    JsonElement data = body.get("data");
                    // Uses data when it is a JSON object and otherwise the whole envelope, e.g.
                    // {"code":0,"data":[1,2]} is read into T from the envelope itself, not from
                    // the array.
                    final T model = gson.fromJson(data != null && data.isJsonObject() ? data : body, modelType(callback));
                    outcome = new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(response, model);
                        }
                    };
                }
            }
        } catch (final Exception e) {
            // Any failure while reading or parsing, e.g. an HTML page with status 200 or a body
            // that does not fit T, becomes onError with code -2.
            outcome = new Runnable() {
                @Override
                public void run() {
                    callback.onError(response, -2, e);
                }
            };
        }
        // One post per response, so each answered request triggers exactly one of onSuccess,
        // onFailure or onError.
        handler.post(outcome);
    }

    /** T of the anonymous HttpCallback subclass. */
    private static Type modelType(HttpCallback<?> callback) {
        // Reads T from the callback class's direct superclass, e.g. new HttpCallback<User>() {}
        // gives User; if that superclass is not parameterized, Object.class is used and Gson
        // yields plain maps, lists, strings, numbers and booleans.
        Type type = callback.getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
