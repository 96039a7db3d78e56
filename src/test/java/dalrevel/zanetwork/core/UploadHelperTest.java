package dalrevel.zanetwork.core;

import android.app.Activity;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import chainserver.StubServer;
import hk.m4s.chain.TestSupport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UploadHelperTest {
    @Test
    public void fileReachesTheServerUnderItsFolder() throws Exception {
        StubServer server = TestSupport.server();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "photo.jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        final Object[] got = new Object[2];
        new UploadHelper().asyncPutObjectFromLocalFile(activity, "http://oss-cn-beijing.aliyuncs.com", "feed", file.getPath(),
                new UploadCallback<Integer>() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, Integer code) {
                        got[0] = request;
                        got[1] = code;
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, String message, int code) {
                        got[1] = message;
                    }

                    @Override
                    public void onError(PutObjectRequest request, int code, Exception e) {
                        got[1] = e;
                    }
                });
        TestSupport.await(() -> got[1] != null);
        assertEquals(200, got[1]);
        String key = ((PutObjectRequest) got[0]).getObjectKey();
        assertTrue(key.startsWith("feed/"));
        assertArrayEquals(bytes, server.state.objects.get(key));
    }
}
