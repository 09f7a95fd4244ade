/*
 * Immutable translation event that carries a single on/off flag. Equality, hashing and the string
 * form all depend only on that flag, so two toggles built with the same value compare equal.
 */
package com.mimeza.fromm.feature.chat.screen.common.translation;

import strings.ComposeRuntime;

public final class OnClickToggle implements TranslationEvent {
    public final boolean enabled;

    public OnClickToggle(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OnClickToggle)) return false;
        OnClickToggle that = (OnClickToggle) obj;
        return this.enabled == that.enabled;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which stays in step with the
        // equals test on the flag.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return ComposeRuntime.concat("OnClickToggle(enabled=", ")", this.enabled);
    }
}
