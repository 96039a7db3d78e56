// Stand-in for TakePhoto's app.TakePhotoImpl: the system camera and gallery intents; the picked image is
// sampled down to at most 1280 px on its longer side and compressed (JPEG 80) into <cacheDir>/takephoto/, and
// that file is reported as the TImage's compress path.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    public static final int REQUEST_CAPTURE = 0x7101;
    public static final int REQUEST_GALLERY = 0x7102;
    private static final int MAX_SIDE = 1280;

    private final Activity mActivity;
    private final TakeResultListener mListener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /** Where the camera writes; a fixed name, so nothing has to survive the activity being recreated. */
    private File captureFile() {
        return new File(new File(mActivity.getCacheDir(), "takephoto"), "capture.jpg");
    }

    @Override
    public void onPickFromCapture() {
        File file = captureFile();
        file.getParentFile().mkdirs();
        file.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With a FileProvider "<package>.fileprovider" that shares cache/takephoto/, the camera writes the
        // full picture there; without it the camera returns only a thumbnail in the "data" extra.
        String authority = mActivity.getPackageName() + ".fileprovider";
        if (mActivity.getPackageManager().resolveContentProvider(authority, 0) != null) {
            try {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity, authority, file));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                // The provider does not share that folder: fall back to the thumbnail.
            }
        }
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, REQUEST_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            mListener.takeFail(new TResult(new ArrayList<TImage>()), "无法打开相机或相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        TResult result = new TResult(images);
        try {
            Bitmap bitmap = null;
            if (requestCode == REQUEST_CAPTURE) {
                File file = captureFile();
                if (file.length() > 0) {
                    bitmap = decode(Uri.fromFile(file));
                } else if (data != null) {
                    bitmap = data.getParcelableExtra("data");
                }
            } else if (data != null && data.getData() != null) {
                bitmap = decode(data.getData());
            }
            if (bitmap == null) {
                mListener.takeFail(result, "无法读取图片");
                return;
            }
            File out = new File(captureFile().getParentFile(), "IMG_" + System.currentTimeMillis() + ".jpg");
            out.getParentFile().mkdirs();
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            } finally {
                os.close();
            }
            images.add(new TImage(out.getPath()));
        } catch (IOException | SecurityException e) {
            mListener.takeFail(result, "无法读取图片");
            return;
        }
        mListener.takeSuccess(result);
    }

    /** Decodes the image, sampled down by powers of two until its longer side is at most MAX_SIDE. */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = mActivity.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = mActivity.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
