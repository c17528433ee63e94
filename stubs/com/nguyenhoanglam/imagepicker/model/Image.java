package com.nguyenhoanglam.imagepicker.model;

import android.net.Uri;

/**
 * Stand-in for ImagePicker's Image (com.nguyenhoanglam:ImagePicker is not served): a picked image.
 */
public class Image {

    private final Uri uri;
    private final String path;

    public Image(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}
