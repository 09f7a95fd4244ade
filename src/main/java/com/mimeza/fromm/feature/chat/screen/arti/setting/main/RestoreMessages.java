/*
 * Settings intent with no data, shared through a single instance.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main;



public final class RestoreMessages implements SettingMainIntent {
    public static final RestoreMessages instance = new RestoreMessages();

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // Equality is by type only, so any RestoreMessages equals the shared instance.
        if (!(object instanceof RestoreMessages)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1411617714;
    }

    @Override
    public final String toString() {
        return "RestoreMessages";
    }
}
