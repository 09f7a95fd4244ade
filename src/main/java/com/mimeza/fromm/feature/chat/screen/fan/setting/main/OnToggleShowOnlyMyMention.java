/*
 * Action that carries the requested show-only-my-mention flag and implements MainAction. Its value
 * semantics rest on the flag alone: two instances built with true are equal, and toString prints
 * OnToggleShowOnlyMyMention(enabled=true).
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

public final class OnToggleShowOnlyMyMention implements MainAction {
    public final boolean enabled;

    public OnToggleShowOnlyMyMention(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "OnToggleShowOnlyMyMention(enabled=" + this.enabled + ")";
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Rejects null and every other type, including an OnTogglePushEnabled with the same flag.
        if (!(o instanceof OnToggleShowOnlyMyMention)) return false;

        OnToggleShowOnlyMyMention onToggleShowOnlyMyMention = (OnToggleShowOnlyMyMention) o;

        return this.enabled == onToggleShowOnlyMyMention.enabled;
    }
}
