/*
 * Stateless singleton intent. equals accepts any UnknownError and hashCode returns a fixed
 * constant, so every instance, not only the shared one, is interchangeable in comparisons and as a
 * map key.
 */
package com.mimeza.fromm.feature.chat.screen.common.translation;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class UnknownError implements MviIntent {
    public static final UnknownError instance = new UnknownError();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UnknownError)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1103093615;
    }

    @Override
    public final String toString() {
        return "UnknownError";
    }
}
