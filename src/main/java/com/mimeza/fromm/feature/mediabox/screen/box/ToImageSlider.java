/*
 * Box event carrying a baseTime, typed as BoxEvent rather than BoxAction. Its equality and hashing
 * use baseTime only, matching the pattern of OnClickImageItem.
 */
package com.mimeza.fromm.feature.mediabox.screen.box;

import androidx.compose.material3.W_2;

public final class ToImageSlider implements BoxEvent {
    public final long baseTime;

    public ToImageSlider(long baseTime) {
        this.baseTime = baseTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and ToAudioSlider instances with the same baseTime both fail here and compare
        // unequal.
        if (!(other instanceof ToImageSlider)) {
            return false;
        }
        return this.baseTime == ((ToImageSlider) other).baseTime;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.baseTime);
    }

    @Override
    public final String toString() {
        return W_2.j("ToImageSlider(baseTime=", this.baseTime, ")");
    }
}
