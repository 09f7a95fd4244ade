/*
 * Reducer that ignores the incoming state and returns a new GlobalSettingState built from enabled;
 * it behaves the same as Initialize, but the two never compare equal, because each equals checks
 * its own type.
 */
package com.mimeza.fromm.feature.fan.settings.screen.global;

import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

/**
 * Sets the switch to the value just saved. Instances are equal only when enabled matches.
 */
public final class UpdateChinaOptimization implements Reducer {
    public final boolean enabled;

    public UpdateChinaOptimization(boolean enabled) {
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
        return "UpdateChinaOptimization(enabled=" + enabled + ")";
    }

    @Override
    public MviState reduce(MviState state) {
        // Example: with enabled false the result has isChinaOptimizationOn false, even if the
        // input state had it true.
        return new GlobalSettingState(enabled);
    }
}
