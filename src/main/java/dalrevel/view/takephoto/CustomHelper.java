package dalrevel.view.takephoto;

import com.jph.takephoto.app.TakePhoto;

/**
 * Starts a photo pick on a TakePhoto: 0 opens the camera, 1 the gallery. The picked, compressed
 * image comes back through BaseAc.takeSuccess. limit is the number of gallery images wanted;
 * every caller asks for 1, which is what the gallery pick returns.
 */
public class CustomHelper {
    public static int limit = 1;

    public static void onClick(TakePhoto takePhoto, int mode) {
        if (mode == 0) {
            takePhoto.onPickFromCapture();
        } else {
            takePhoto.onPickFromGallery();
        }
    }
}
