/*
 * State dispatcher whose reducer is an ActionDispatcher built from the given record state with the
 * int argument 2, passed with kind 0 to StateTypeDispatcher. The state is also kept in recordState
 * for equals, hashCode and toString.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.feature.chat.component.AudioRecordState;

public final class UpdateAudioRecordState extends StateTypeDispatcher {
    public final AudioRecordState recordState;

    public UpdateAudioRecordState(AudioRecordState audioRecordState) {
        // The reducer is created in the super call, before recordState is set, so it reads the
        // constructor argument rather than the field.
        super(new ActionDispatcher(audioRecordState, 2), 0);
        this.recordState = audioRecordState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateAudioRecordState)) return false;
        // Reference comparison: two instances are equal only when they wrap the same state object.
        return this.recordState == ((UpdateAudioRecordState) other).recordState;
    }

    @Override
    public final int hashCode() {
        // Delegates to the state's hashCode, so a null recordState throws NullPointerException.
        return this.recordState.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdateAudioRecordState(updatedState=" + this.recordState + ")";
    }
}
