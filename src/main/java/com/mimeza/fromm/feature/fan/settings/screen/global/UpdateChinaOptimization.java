package com.mimeza.fromm.feature.fan.settings.screen.global;

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

/**
 * Like Initialize, but its reducer is built with a different first argument. Instances are equal
 * only when enabled matches.
 */
public final class UpdateChinaOptimization extends IndexedStateReducer {
    public final boolean enabled;

    public UpdateChinaOptimization(boolean enabled) {
        super(new androidx.media3.exoplayer.u_2(14, enabled), 2);
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateChinaOptimization)) {
            return false;
        }
        UpdateChinaOptimization other = (UpdateChinaOptimization) o;
        return enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override
    public final String toString() {
        return b0.e_2.j("UpdateChinaOptimization(enabled=", ")", enabled);
    }
}
