/*
 * GlobalSettingAction that holds one enabled flag; equality, hashing and toString all rest on that
 * flag, so OnLaunch(true) equals any other OnLaunch(true).
 */
package com.mimeza.fromm.feature.fan.settings.screen.global;

public final class OnLaunch implements GlobalSettingAction {
    public final boolean enabled;

    public OnLaunch(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An OnClickToggle with the same flag is not equal, because this type check fails first.
        if (!(o instanceof OnLaunch)) {
            return false;
        }
        OnLaunch other = (OnLaunch) o;
        return enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override
    public final String toString() {
        return "OnLaunch(enabled=" + enabled + ")";
    }
}
