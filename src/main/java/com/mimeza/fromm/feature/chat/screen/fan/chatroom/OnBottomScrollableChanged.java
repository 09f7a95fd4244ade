/*
 * Chat room event that carries the bottomScrollable flag. Because equality covers only that flag,
 * two events with the same value are equal wherever events are compared or deduplicated.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import strings.ComposeRuntime;

public final class OnBottomScrollableChanged implements ChatRoomEvent {
    public final boolean bottomScrollable;

    public OnBottomScrollableChanged(boolean bottomScrollable) {
        this.bottomScrollable = bottomScrollable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OnBottomScrollableChanged)) return false;
        OnBottomScrollableChanged that = (OnBottomScrollableChanged) obj;
        return this.bottomScrollable == that.bottomScrollable;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, in step with equals on the
        // flag.
        return Boolean.hashCode(this.bottomScrollable);
    }

    @Override
    public final String toString() {
        return ComposeRuntime.concat("OnBottomScrollableChanged(bottomScrollable=", ")", this.bottomScrollable);
    }
}
