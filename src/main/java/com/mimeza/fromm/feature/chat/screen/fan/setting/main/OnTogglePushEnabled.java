/*
 * Settings action that carries the requested push-enabled value and implements MainAction. Two
 * actions are equal exactly when their flags match. The hash comes from Boolean.hashCode, so true
 * and false give the two distinct values 1231 and 1237.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

public final class OnTogglePushEnabled implements MainAction {
    public final boolean enabled;

    public OnTogglePushEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "OnTogglePushEnabled(enabled=" + this.enabled + ")";
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnTogglePushEnabled)) return false;

        OnTogglePushEnabled onTogglePushEnabled = (OnTogglePushEnabled) o;

        return this.enabled == onTogglePushEnabled.enabled;
    }
}
