/*
 * Image slider intent that carries a long baseTime compared by value. Long.hashCode XORs the high
 * and low 32 bits, so a baseTime of 5 hashes to 5.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

public final class ToImageSlider implements ImageSliderIntent {
    public final long baseTime;

    public ToImageSlider(long baseTime) {
        this.baseTime = baseTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ToImageSlider)) return false;
        ToImageSlider that = (ToImageSlider) obj;
        return this.baseTime == that.baseTime;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.baseTime);
    }

    @Override
    public final String toString() {
        return "ToImageSlider(baseTime=" + this.baseTime + ")";
    }
}
