/*
 * Stateless MVI intent reached through INSTANCE. Equality depends only on the type and the hash is
 * constant, so all instances are interchangeable.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class ToBack implements MviIntent {
    public static final ToBack INSTANCE = new ToBack();

    @Override
    public String toString() {
        return "ToBack";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof ToBack;
    }

    @Override
    public int hashCode() {
        return 297174291;
    }
}
