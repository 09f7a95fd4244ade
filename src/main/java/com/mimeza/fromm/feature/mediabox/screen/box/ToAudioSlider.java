/*
 * Box event carrying a baseTime, typed as BoxEvent rather than BoxAction. Its equality and hashing
 * use baseTime only, matching the pattern of OnClickAudioItem.
 */
package com.mimeza.fromm.feature.mediabox.screen.box;

import androidx.compose.material3.W_2;

public final class ToAudioSlider implements BoxEvent {
    public final long baseTime;

    public ToAudioSlider(long baseTime) {
        this.baseTime = baseTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and ToImageSlider instances with the same baseTime both fail here and compare
        // unequal.
        if (!(other instanceof ToAudioSlider)) {
            return false;
        }
        return this.baseTime == ((ToAudioSlider) other).baseTime;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.baseTime);
    }

    @Override
    public final String toString() {
        return W_2.j("ToAudioSlider(baseTime=", this.baseTime, ")");
    }
}
