/*
 * Action carrying a visibility flag. The flag goes into a u_2 built with 6, which becomes
 * BaseAction's reducer alongside int 0, and is also kept for equals, hashCode and toString.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class UpdateMediaMenuVisibilityAction extends BaseAction {
    public final boolean visible;

    public UpdateMediaMenuVisibilityAction(boolean z) {
        super(new androidx.media3.exoplayer.u_2(6, z), 0);
        this.visible = z;
    }

    /**
     * Equal only to another instance with the same flag.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateMediaMenuVisibilityAction)) {
            return false;
        }
        return this.visible == ((UpdateMediaMenuVisibilityAction) obj).visible;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.visible);
    }

    @Override
    public final String toString() {
        return strings.ComposeRuntime.format("UpdateMediaMenuVisibility(visible=", ")", this.visible);
    }
}
