// Stand-in for TakePhoto's app.TakePhoto (com.jph.takephoto), cut down to what the app's base activity and
// photo helper use: start the camera or the gallery, then hand the activity result back.
package com.jph.takephoto.app;

import android.content.Intent;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    /** Opens the system camera (ACTION_IMAGE_CAPTURE). */
    void onPickFromCapture();

    /** Opens the system picker for one image (ACTION_GET_CONTENT, image/*). */
    void onPickFromGallery();

    /** To be called from the activity's onActivityResult; ignores request codes that are not its own. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
