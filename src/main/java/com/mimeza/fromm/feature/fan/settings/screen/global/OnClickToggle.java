/*
 * GlobalSettingAction that carries one enabled value; two instances are equal and hash alike
 * exactly when that boolean matches, and toString prints it.
 */
package com.mimeza.fromm.feature.fan.settings.screen.global;

public final class OnClickToggle implements GlobalSettingAction {
    public final boolean enabled;

    public OnClickToggle(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickToggle)) {
            return false;
        }
        OnClickToggle other = (OnClickToggle) o;
        return enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // The hash follows Boolean.hashCode, which keeps it consistent with equals.
        return Boolean.hashCode(enabled);
    }

    @Override
    public final String toString() {
        return "OnClickToggle(enabled=" + enabled + ")";
    }
}
