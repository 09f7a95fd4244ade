/*
 * Reducer that marks the reply list as exhausted. reduce keeps the current replies from getReplies
 * and passes them with noMoreReplies to copyReplies, whereas ClearReplies passes an empty list and
 * false.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class UpdateNoMoreReplies implements Reducer {

    /**
     * Always true, because the only constructor sets it and the field is final; every instance
     * therefore equals every other and shares one hashCode.
     */
    public final boolean noMoreReplies;

    public UpdateNoMoreReplies() {
        this.noMoreReplies = true;
    }

    @Override
    public MviState reduce(MviState state) {
        ArtiReplyState s = (ArtiReplyState) state;
        // For a state whose replies are [a, b], this returns copyReplies(s, [a, b], true), so the
        // list is unchanged and only the flag is set.
        return ArtiReplyState.copyReplies(s, s.getReplies(), this.noMoreReplies);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UpdateNoMoreReplies) {
                UpdateNoMoreReplies other = (UpdateNoMoreReplies) o;
                if (this.noMoreReplies == other.noMoreReplies) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.noMoreReplies);
    }

    @Override
    public final String toString() {
        return "UpdateNoMoreReplies(noMoreReplies=" + this.noMoreReplies + ")";
    }
}
