package com.mimeza.fromm.core.platform.media;

import android.net.Uri;

/**
 * The picker's request: the picked uri, whether an image (else a video) is asked for through the
 * visual media picker, whether it goes through the video or the file launcher, and the file's path.
 */
public final class MediaState {
    public final Uri uri;
    public final boolean isImage;
    public final boolean isVideo;
    public final boolean isFile;
    public final String path;

    public MediaState(Uri uri, boolean isImage, boolean isVideo, boolean isFile, String path) {
        this.uri = uri;
        this.isImage = isImage;
        this.isVideo = isVideo;
        this.isFile = isFile;
        this.path = path;
    }
}
