/*
 * Immutable wrapper holding one PlaybackActions event, set once at construction.
 */
package com.mimeza.fromm.feature.live.screen.playback;

public final class ReactionHolder {
    public final PlaybackActions event;

    public ReactionHolder(PlaybackActions event) {
        this.event = event;
    }
}
