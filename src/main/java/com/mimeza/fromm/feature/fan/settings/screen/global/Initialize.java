/*
 * Reducer that ignores the state it receives and replaces it with a new GlobalSettingState built
 * from the flag given at construction; UpdateChinaOptimization does the same and differs only in
 * type.
 */
package com.mimeza.fromm.feature.fan.settings.screen.global;

import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

/**
 * Sets the switch to enabled. Equality and hash compare only
 * enabled.
 */
public final class Initialize implements Reducer {
    public final boolean enabled;

    public Initialize(boolean enabled) {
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
        return "Initialize(enabled=" + enabled + ")";
    }

    @Override
    public MviState reduce(MviState state) {
        // Example: new Initialize(true).reduce(anyState) yields a state whose
        // isChinaOptimizationOn is true.
        return new GlobalSettingState(enabled);
    }
}
