/*
 * Chat room action that stores the bottomScrollable flag and gives BaseAction an object built from
 * that same flag. It passes 6 as the second argument, where UpdateTranslationEnabled passes 5.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;

import strings.ComposeRuntime;

public final class UpdateBottomScrollable extends BaseAction {
    public final boolean bottomScrollable;

    public UpdateBottomScrollable(boolean bottomScrollable) {
        // Java requires the super call to come first, so the object gets the flag from the
        // parameter rather than the field. Both hold the same argument, so they always agree.
        super(new androidx.media3.exoplayer.u_2(9, bottomScrollable), 6);
        this.bottomScrollable = bottomScrollable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UpdateBottomScrollable)) return false;
        UpdateBottomScrollable that = (UpdateBottomScrollable) obj;
        return this.bottomScrollable == that.bottomScrollable;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.bottomScrollable);
    }

    @Override
    public final String toString() {
        return ComposeRuntime.concat("UpdateBottomScrollable(bottomScrollable=", ")", this.bottomScrollable);
    }
}
