/*
 * Immutable value pairing a playback mode with the time left to play, compared and hashed by both
 * fields.
 */
package com.mimeza.fromm.feature.chat.component.message;

public final class AudioPlaybackState {
    public final AudioPlaybackState$Mode mode;
    public final long playTimeLeft;

    public AudioPlaybackState(AudioPlaybackState$Mode mode, long playTimeLeft) {
        this.mode = mode;
        this.playTimeLeft = playTimeLeft;
    }

    /**
     * Bit 1 of defaults keeps state's mode and bit 2 keeps its playTimeLeft, ignoring the passed
     * value. For example, defaults 2 with PLAYING and 500 yields PLAYING with state's time left.
     */
    public static AudioPlaybackState copy(AudioPlaybackState state, AudioPlaybackState$Mode mode, long playTimeLeft, int defaults) {
        AudioPlaybackState$Mode mode1 = (defaults & 1) != 0 ? state.mode : mode;
        long l1 = (defaults & 2) != 0 ? state.playTimeLeft : playTimeLeft;
        return new AudioPlaybackState(mode1, l1);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioPlaybackState)) {
            return false;
        }
        AudioPlaybackState other = (AudioPlaybackState) o;
        if (this.mode != other.mode) {
            return false;
        }
        return this.playTimeLeft == other.playTimeLeft;
    }

    @Override
    public final int hashCode() {
        // mode must be non-null here or hashCode throws NullPointerException. Equal states give
        // equal hashes because both methods use the same two fields.
        int hash = this.mode.hashCode() * 31;
        return Long.hashCode(this.playTimeLeft) + hash;
    }

    @Override
    public final String toString() {
        return "AudioPlaybackState(mode=" + this.mode + ", playTimeLeft=" + this.playTimeLeft + ")";
    }
}
