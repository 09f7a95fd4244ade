/*
 * Singleton MviIntent whose instances all compare equal by type alone, with a fixed hash and name.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class UnknownError implements MviIntent {

    /**
     * Shared instance: because equals checks only the type, a new UnknownError can stand in for
     * it, and the constant hashCode keeps hash-based collections consistent with that.
     */
    public static final com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.UnknownError INSTANCE = new com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.UnknownError();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.UnknownError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 414342531;
    }

    @Override
    public final String toString() {
        return "UnknownError";
    }
}
