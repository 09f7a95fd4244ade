/*
 * Forwards multipart upload progress callbacks to a ProgressListener, passing the total and
 * uploaded counts through unchanged and in the same order.
 */
package com.mimeza.fromm.data.repositories.media;

import com.mimeza.fromm.data.datasource.network.utils.MultipartCallback;
import upload.ProgressListener;

public final class UploadProgressAdapter implements MultipartCallback {

    public final ProgressListener progressListener;

    public UploadProgressAdapter(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onProgress(long total, long uploaded) {
        // A null listener is allowed, and progress updates are then dropped silently instead of
        // throwing.
        if (progressListener != null) {
            progressListener.onProgress(total, uploaded);
        }
    }
}
