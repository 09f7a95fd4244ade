/*
 * Stateless marker that serves as both an MVI intent and an MVI effect. INSTANCE is the shared
 * value, and equality checks only the type, so any separately built instance still matches it and
 * gives the same hash.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class ApplyBackgroundSuccess implements MviIntent, com.mimeza.fromm.core.architecture.mvi.MviEffect {
    public static final ApplyBackgroundSuccess INSTANCE = new ApplyBackgroundSuccess();

    @Override
    public String toString() {
        return "ApplyBackgroundSuccess";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof ApplyBackgroundSuccess;
    }

    @Override
    public int hashCode() {
        return 2018980359;
    }
}
