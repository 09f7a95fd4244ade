/*
 * Playback action carrying one liked count, compared and hashed by that count alone, so two
 * instances holding the same number are interchangeable.
 */
package com.mimeza.fromm.feature.live.screen.playback;

public final class LikedCountChanged implements PlaybackAction {
    /**
     * Any int is accepted, including zero or negative values; nothing here checks the range.
     */
    public final int count;

    public LikedCountChanged(int count) {
        this.count = count;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LikedCountChanged)) {
            return false;
        }
        LikedCountChanged likedCountChanged = (LikedCountChanged) other;
        if (this.count != likedCountChanged.count) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hash depends only on count, matching equals; for example a count of 5 hashes to 5.
        return Integer.hashCode(this.count);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The printed label is OnLikedChanged rather than the class name, so logs show text such
        // as OnLikedChanged(count=3).
        return "OnLikedChanged(count=" + this.count + ")";
    }
}
