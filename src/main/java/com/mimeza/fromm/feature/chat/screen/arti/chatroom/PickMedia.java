/*
 * ChatRoomAction3 intent holding one imageOnly flag, with equals and hashCode based only on that
 * flag.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class PickMedia implements ChatRoomAction3 {
    public final boolean imageOnly;

    public PickMedia(boolean imageOnly) {
        this.imageOnly = imageOnly;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PickMedia)) return false;
        PickMedia other2 = (PickMedia) other;
        return this.imageOnly == other2.imageOnly;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1231 and false to 1237, so the two possible values never collide.
        return Boolean.hashCode(this.imageOnly);
    }

    @Override
    public final String toString() {
        return b0.e_2.j("PickMedia(imageOnly=", ")", this.imageOnly);
    }
}
