/*
 * State reducer carrying one playing state. It builds its parent reducer from an ActionDispatcher
 * made of that state and 21, with the index 11.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ActionDispatcher;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

public final class UpdatePlayingState extends IndexedStateReducer
{
    public final AudioSliderState$PlayingState playingState;

    public UpdatePlayingState(AudioSliderState$PlayingState playingState) {
        super(new ActionDispatcher(playingState, 21), 11);
        this.playingState = playingState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof UpdatePlayingState))
            return false;
        // Two instances are equal only when they hold the same playingState reference. A distinct
        // object that is equal by value does not match.
        return this.playingState == ((UpdatePlayingState) obj).playingState;
    }

    @Override
    public final int hashCode() {
        // Equal instances share one playingState, so their hashes match as equals requires.
        return this.playingState.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdatePlayingState(playingState=" + this.playingState + ")";
    }
}
