/*
 * Settings intent that carries the requested push on/off value. Two intents with the same flag are
 * equal and hash alike.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main;


public final class OnTogglePushEnabled implements SettingMainIntent {
    public final boolean enabled;

    public OnTogglePushEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof OnTogglePushEnabled)) return false;
        OnTogglePushEnabled onTogglePushEnabled = (OnTogglePushEnabled) object;
        return this.enabled == onTogglePushEnabled.enabled;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "OnTogglePushEnabled(enabled=" + this.enabled + ")";
    }
}
