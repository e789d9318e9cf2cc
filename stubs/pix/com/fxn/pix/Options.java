/*
 * Stand-in for the image picker library's Options (the library is not served): it holds what
 * HomeworkUploadFragment sets, under the one-letter names it calls.
 */
package com.fxn.pix;

import java.io.Serializable;

public class Options implements Serializable {
    int requestCode;
    int count = 1;
    String path = "";
    boolean frontFacing, excludeVideos;
    int videoSeconds, orientation;

    public static Options init() {
        return new Options();
    }

    /** The request code the picked paths come back under. */
    public Options r(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** At most this many images are returned. */
    public Options m(int count) {
        this.count = count;
        return this;
    }

    public Options o(boolean frontFacing) {
        this.frontFacing = frontFacing;
        return this;
    }

    public Options n(boolean excludeVideos) {
        this.excludeVideos = excludeVideos;
        return this;
    }

    public Options t(int videoSeconds) {
        this.videoSeconds = videoSeconds;
        return this;
    }

    public Options s(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /** The folder, on external storage, the images are taken from. */
    public Options p(String path) {
        this.path = path;
        return this;
    }
}
