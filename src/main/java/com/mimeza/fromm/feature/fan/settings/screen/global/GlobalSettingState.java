/*
 * Immutable global settings state that holds a single flag; the reducers Initialize and
 * UpdateChinaOptimization each build a fresh instance from their enabled value and never change an
 * existing one.
 */
package com.mimeza.fromm.feature.fan.settings.screen.global;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class GlobalSettingState implements MviState {
    public final boolean isChinaOptimizationOn;

    public GlobalSettingState(boolean isChinaOptimizationOn) {
        this.isChinaOptimizationOn = isChinaOptimizationOn;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GlobalSettingState)) {
            return false;
        }
        GlobalSettingState other = (GlobalSettingState) o;
        return isChinaOptimizationOn == other.isChinaOptimizationOn;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, in step with equals.
        return Boolean.hashCode(isChinaOptimizationOn);
    }

    @Override
    public final String toString() {
        return "GlobalSettingState(isChinaOptimizationOn=" + isChinaOptimizationOn + ")";
    }
}
