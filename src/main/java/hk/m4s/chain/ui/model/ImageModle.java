/*
 * Wraps a single url string so it can be serialized, with no check on its format.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;

public class ImageModle implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
