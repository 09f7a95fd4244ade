/*
 * Reducer for the nickname editor. It keeps the saved nick, the forbidden word and the spinner
 * flag from the current state, and resets only the edited text and the selection bounds.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class ClearNicknameCommand implements Reducer {
    /**
     * Shared instance: clears the typed nickname and its selection.
     */
    public static final ClearNicknameCommand INSTANCE = new ClearNicknameCommand();

    /**
     * Equality checks the type only: there is one instance.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearNicknameCommand)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 768801873;
    }

    @Override
    public final String toString() {
        return "ClearNickname";
    }

    private ClearNicknameCommand() {
    }

    @Override
    public MviState reduce(MviState current) {
        // The store must pass an EditNickState; any other MviState throws ClassCastException here.
        EditNickState state = (EditNickState) current;
        // A selection of 0..0 puts the cursor at the start of the now empty text, so the bounds
        // stay within its length of zero.
        return state.copy(state.getNick(), "", 0, 0, state.getForbiddenWord(), state.getShowLoadingSpinner());
    }
}
