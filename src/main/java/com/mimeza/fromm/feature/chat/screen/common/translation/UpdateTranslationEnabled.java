/*
 * Chat room action that records a translation on/off flag and gives BaseAction an object built
 * from that same flag. The base class carries the state change, and this class adds value equality
 * on the flag.
 */
package com.mimeza.fromm.feature.chat.screen.common.translation;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;

import strings.ComposeRuntime;

public final class UpdateTranslationEnabled extends BaseAction {
    public final boolean enabled;

    public UpdateTranslationEnabled(boolean enabled) {
        // Java requires the super call to come first, so the object is built from the parameter
        // rather than the field. Both hold the same argument, so they always agree, and 5 is
        // passed unchanged to BaseAction.
        super(new androidx.media3.exoplayer.u_2(8, enabled), 5);
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UpdateTranslationEnabled)) return false;
        UpdateTranslationEnabled that = (UpdateTranslationEnabled) obj;
        return this.enabled == that.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return ComposeRuntime.concat("UpdateTranslationEnabled(enabled=", ")", this.enabled);
    }
}
