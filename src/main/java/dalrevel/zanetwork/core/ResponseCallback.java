package dalrevel.zanetwork.core;

import okhttp3.Response;

/**
 * What a service hands back to a screen: msg is null on a transport error, e is null when the
 * server refused.
 */
public abstract class ResponseCallback<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(Response response, int code, String msg, Exception e);
}
