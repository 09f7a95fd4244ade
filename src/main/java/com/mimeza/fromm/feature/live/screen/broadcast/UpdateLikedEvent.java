/*
 * Event that passes a reducer built from the like count and 6 to IndexedStateReducer, and compares
 * events by that count.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

public final class UpdateLikedEvent extends IndexedStateReducer {
    public final int count;

    public UpdateLikedEvent(int count) {
        // The reducer takes the parameter directly because the count field is not yet set when
        // super runs.
        super(new androidx.media3.exoplayer.t_2(count, 6), 8);
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof UpdateLikedEvent)
                    && this.count == ((UpdateLikedEvent) obj).count) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns count unchanged, so count 12 hashes to 12.
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return androidx.compose.material3.W_2.e(this.count, "UpdateLiked(count=", ")");
    }
}
