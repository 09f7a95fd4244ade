/*
 * State dispatcher whose reducer is an ActionDispatcher built from the given play state with the
 * int argument 1, passed with kind 0 to StateTypeDispatcher. The same state object is kept in
 * playState for equality, hashing and printing.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.feature.chat.component.AudioRecordPlayState;

public final class UpdateAudioRecordPlayState extends StateTypeDispatcher {
    public final AudioRecordPlayState playState;

    public UpdateAudioRecordPlayState(AudioRecordPlayState audioRecordPlayState) {
        // The reducer is built inside the super call, before playState is assigned, so it takes
        // the constructor argument directly.
        super(new ActionDispatcher(audioRecordPlayState, 1), 0);
        this.playState = audioRecordPlayState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateAudioRecordPlayState)) return false;
        // Compares with ==, so two dispatchers are equal only when they hold the same state
        // reference.
        return this.playState == ((UpdateAudioRecordPlayState) other).playState;
    }

    @Override
    public final int hashCode() {
        // Delegates to the state's own hashCode, so a null playState throws NullPointerException
        // here.
        return this.playState.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdateAudioRecordPlayState(updatedState=" + this.playState + ")";
    }
}
