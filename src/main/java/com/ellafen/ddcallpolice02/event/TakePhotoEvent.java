/*
 * Holds the photo's URI string and turns it into a path on demand.
 */
package com.ellafen.ddcallpolice02.event;

import android.net.Uri;

/** A photo the camera wrote, handed from CallPoliceFragment to the image call page as a file URI. */
public class TakePhotoEvent {

    private final String uri;

    public TakePhotoEvent(String uri) {
        this.uri = uri;
    }

    /** The photo's file path. */
    public String getPath() {
        // Uri.parse separates the scheme, so a file URI yields its absolute path.
        return Uri.parse(uri).getPath();
    }
}
