package com.mimeza.fromm.feature.fan.settings.screen.global;

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

/**
 * The reducer passed to super is built from enabled with index 2. Equality and hash compare only
 * enabled.
 */
public final class Initialize extends IndexedStateReducer {
    public final boolean enabled;

    public Initialize(boolean enabled) {
        super(new androidx.media3.exoplayer.u_2(13, enabled), 2);
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Initialize)) {
            return false;
        }
        Initialize other = (Initialize) o;
        return enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override
    public final String toString() {
        return b0.e_2.j("Initialize(enabled=", ")", enabled);
    }
}
