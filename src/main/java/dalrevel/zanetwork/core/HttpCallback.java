package dalrevel.zanetwork.core;

import okhttp3.Response;

/**
 * The outcome of one request. An abstract class, so that HttpHelper can read T from the
 * anonymous subclass. onRequestBefore runs on the calling thread; the others on the main thread.
 */
public abstract class HttpCallback<T> {
    public abstract void onRequestBefore();

    public abstract void onSuccess(Response response, T t);

    /** Transport, HTTP or parse error: no answer the server meant. */
    public abstract void onError(Response response, int code, Exception e);

    /** The server answered and refused: code 2 carries a message for the user. */
    public abstract void onFailure(Response response, String message, int code);
}
