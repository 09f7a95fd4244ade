/*
 * ChatRoomEffect2 value holding one long baseTime. equals, hashCode and toString all derive from
 * that single field.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class ToImageSlider implements ChatRoomEffect2 {
    public final long baseTime;

    public ToImageSlider(long baseTime) {
        this.baseTime = baseTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToImageSlider)) return false;
        ToImageSlider other2 = (ToImageSlider) other;
        return this.baseTime == other2.baseTime;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so baseTime 5 hashes to 5.
        return Long.hashCode(this.baseTime);
    }

    @Override
    public final String toString() {
        // Plain concatenation prints the raw long value, for example ToImageSlider(baseTime=5).
        return "ToImageSlider(baseTime=" + this.baseTime + ")";
    }
}
