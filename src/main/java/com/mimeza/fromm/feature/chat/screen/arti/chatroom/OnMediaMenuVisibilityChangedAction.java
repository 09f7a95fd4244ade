/*
 * Immutable ChatRoomAction2 value holding one visibility flag, with equality, hashing and text all
 * based on that flag and no reducer attached.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class OnMediaMenuVisibilityChangedAction implements ChatRoomAction2 {
    public final boolean visible;

    public OnMediaMenuVisibilityChangedAction(boolean z) {
        this.visible = z;
    }

    /**
     * Two instances are equal only when visible matches, so a true action and a false action never
     * compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnMediaMenuVisibilityChangedAction)) {
            return false;
        }
        return this.visible == ((OnMediaMenuVisibilityChangedAction) obj).visible;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.visible);
    }

    @Override
    public final String toString() {
        return strings.ComposeRuntime.format("OnMediaMenuVisibilityChanged(visible=", ")", this.visible);
    }
}
