package dalrevel.zanetwork.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.UUID;

/**
 * Uploads a local file into the object store under folder/&lt;random name&gt; and reports the
 * request (whose object key the caller publishes) with the HTTP status on the main thread.
 * The endpoint follows the zanetwork.server setting like every other request.
 */
public class UploadHelper {
    public static final String BUCKET = "oss-bucket";
    // No access keys ship with the app: a run names them in these system properties.
    public static final String KEY_ID_PROPERTY = "oss.accessKeyId";
    public static final String KEY_SECRET_PROPERTY = "oss.accessKeySecret";
    private static UploadHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UploadHelper getInstance() {
        if (instance == null) {
            instance = new UploadHelper();
        }
        return instance;
    }

    public void asyncPutObjectFromLocalFile(Context context, String endpoint, String folder, String localFilePath,
                                            final UploadCallback<Integer> callback) {
        callback.onRequestBefore();
        String name = localFilePath.substring(localFilePath.lastIndexOf('/') + 1);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        PutObjectRequest request = new PutObjectRequest(BUCKET, folder + "/" + UUID.randomUUID() + ext, localFilePath);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setHttpDnsEnable(false);
        conf.setMaxErrorRetry(0);
        // when the setting points the endpoint at an address, the object store still gets its own host name
        conf.setIpWithHeader(android.net.Uri.parse(endpoint).getHost());
        OSSClient oss = new OSSClient(context.getApplicationContext(), HttpHelper.target(endpoint),
                new OSSPlainTextAKSKCredentialProvider(System.getProperty(KEY_ID_PROPERTY, ""),
                System.getProperty(KEY_SECRET_PROPERTY, "")), conf);
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(request, result.getStatusCode());
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException client, final ServiceException service) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (service != null) {
                            callback.onFailure(request, service.getRawMessage(), service.getStatusCode());
                        } else {
                            callback.onError(request, -1, client);
                        }
                    }
                });
            }
        });
    }
}
