/*
 * Box action carrying the baseTime of a clicked audio item. Equality and hashing use baseTime
 * alone, so two clicks with the same value compare equal and hash alike.
 */
package com.mimeza.fromm.feature.mediabox.screen.box;

import androidx.compose.material3.W_2;

public final class OnClickAudioItem implements BoxAction {
    public final long baseTime;

    public OnClickAudioItem(long baseTime) {
        this.baseTime = baseTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // This check also returns false for null and for OnClickImageItem, even with the same
        // baseTime.
        if (!(other instanceof OnClickAudioItem)) {
            return false;
        }
        return this.baseTime == ((OnClickAudioItem) other).baseTime;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.baseTime);
    }

    @Override
    public final String toString() {
        return W_2.j("OnClickAudioItem(baseTime=", this.baseTime, ")");
    }
}
