package dalrevel.zanetwork.core;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.RequestBody;

/**
 * An HttpHelper whose requests can be cancelled: a new request to the same URL cancels the one
 * in flight, and a cancelled request delivers nothing.
 */
public class CanceHttpHelper extends HttpHelper {
    private static CanceHttpHelper instance;
    private final Map<String, Call> calls = new HashMap<>();

    public static synchronized CanceHttpHelper getInstance() {
        if (instance == null) {
            instance = new CanceHttpHelper();
        }
        return instance;
    }

    @Override
    protected synchronized <T> Call request(String url, Map<String, Object> params, RequestBody body, HttpCallback<T> callback) {
        cancel(url);
        Call call = super.request(url, params, body, callback);
        if (call != null) {
            calls.put(url, call);
        }
        return call;
    }

    public synchronized void cancel(String url) {
        Call call = calls.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
