/*
 * Stateless intent singleton: any two ProcessReaction objects are equal, share one fixed hash and
 * print as ProcessReaction, so handlers can match it by equality or by type.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class ProcessReaction implements MviIntent {
    /**
     * Shared instance to dispatch instead of allocating new ones.
     */
    public static final ProcessReaction INSTANCE = new ProcessReaction();

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProcessReaction)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 2034915164;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ProcessReaction";
    }
}
