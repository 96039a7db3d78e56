// Stand-in for TakePhoto's model.TImage: one picked image, already compressed into a local file.
package com.jph.takephoto.model;

public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    /** Path of the compressed JPEG in the app's cache directory. */
    public String getCompressPath() {
        return compressPath;
    }
}
