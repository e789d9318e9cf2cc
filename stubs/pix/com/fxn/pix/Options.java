/*
 * Stand-in for the image picker library's Options (the library is not served): it holds what
 * HomeworkUploadFragment sets, under the setters it calls.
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
    public Options setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** At most this many images are returned. */
    public Options setCount(int count) {
        this.count = count;
        return this;
    }

    public Options setFrontfacing(boolean frontFacing) {
        this.frontFacing = frontFacing;
        return this;
    }

    public Options setExcludeVideos(boolean excludeVideos) {
        this.excludeVideos = excludeVideos;
        return this;
    }

    public Options setVideoDurationLimitinSeconds(int videoSeconds) {
        this.videoSeconds = videoSeconds;
        return this;
    }

    public Options setScreenOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /** The folder, on external storage, the images are taken from. */
    public Options setPath(String path) {
        this.path = path;
        return this;
    }
}
