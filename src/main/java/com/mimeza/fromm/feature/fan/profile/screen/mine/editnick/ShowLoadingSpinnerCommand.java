/*
 * Reducer singleton that sets EditNickState's spinner flag to true and carries every other field
 * over. HideLoadingSpinnerCommand sets the same flag back to false; neither reads the old value,
 * so repeats are harmless.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class ShowLoadingSpinnerCommand implements Reducer {
    /**
     * Shared instance: shows the spinner while the server checks the nickname.
     */
    public static final ShowLoadingSpinnerCommand INSTANCE = new ShowLoadingSpinnerCommand();

    /**
     * Equality checks the type only: there is one instance.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowLoadingSpinnerCommand)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1823885084;
    }

    @Override
    public final String toString() {
        return "ShowLoadingSpinner";
    }

    private ShowLoadingSpinnerCommand() {
    }

    @Override
    public MviState reduce(MviState current) {
        // The store must pass an EditNickState; any other MviState throws ClassCastException.
        EditNickState state = (EditNickState) current;
        // Only the last argument, the spinner flag, differs from the current state.
        return state.copy(state.getNick(), state.getEditedNick(), state.getSelectionStart(), state.getSelectionEnd(), state.getForbiddenWord(), true);
    }
}
