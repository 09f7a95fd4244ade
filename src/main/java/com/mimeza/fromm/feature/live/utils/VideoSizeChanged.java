/*
 * Media state recording a video's width and height, compared field by field and hashed from both
 * values, so two equal sizes give equal objects.
 */
package com.mimeza.fromm.feature.live.utils;

import androidx.compose.material3.W_2;

public final class VideoSizeChanged extends MediaState {
    /**
     * No range check is made: zero or negative sizes are stored as given.
     */
    public final int width;
    public final int height;

    public VideoSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoSizeChanged)) {
            return false;
        }
        VideoSizeChanged videoSizeChanged = (VideoSizeChanged) other;
        if (this.width != videoSizeChanged.width) {
            return false;
        }
        return this.height == videoSizeChanged.height;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Width is weighted by 31 before height is added, so 1280 by 720 hashes to 1280*31+720 =
        // 40400, and swapping the two dimensions changes the hash.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return W_2.d(this.width, this.height, "VideoSizeChanged(width=", ", height=", ")");
    }
}
