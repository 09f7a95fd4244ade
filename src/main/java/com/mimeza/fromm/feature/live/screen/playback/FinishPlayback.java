/*
 * Singleton playback effect with value-style equality: every FinishPlayback compares equal to
 * every other, hashes to one fixed constant and prints as "Finish".
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class FinishPlayback implements PlaybackEffect {
    /**
     * Shared instance to emit; any other instance made with the default constructor still equals
     * it.
     */
    public static final FinishPlayback INSTANCE = new FinishPlayback();

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FinishPlayback)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 490296945;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Finish";
    }
}
