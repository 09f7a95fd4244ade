/*
 * Error value with no detail, shared through one instance.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

public final class UnknownError implements SettingMainError {
    public static final UnknownError instance = new UnknownError();

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // Equality is by type only, and the hash is a fixed constant, so every UnknownError
        // compares equal.
        if (!(object instanceof UnknownError)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 787335249;
    }

    @Override
    public final String toString() {
        return "UnknownError";
    }
}
