package dalrevel.zanetwork.core;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/** The outcome of one upload, delivered on the main thread. */
public abstract class UploadCallback<T> {
    public abstract void onRequestBefore();

    public abstract void onSuccess(PutObjectRequest request, T result);

    public abstract void onFailure(PutObjectRequest request, String message, int code);

    public abstract void onError(PutObjectRequest request, int code, Exception e);
}
