/*
 * Reducer singleton for the nickname editor that sets only the spinner flag to false and copies
 * every other EditNickState field unchanged. It does not read the old flag, so applying it twice
 * gives the same state as applying it once.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class HideLoadingSpinnerCommand implements Reducer {
    /**
     * Shared instance: hides the spinner.
     */
    public static final HideLoadingSpinnerCommand INSTANCE = new HideLoadingSpinnerCommand();

    /**
     * Equality checks the type only: there is one instance.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideLoadingSpinnerCommand)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1862065769;
    }

    @Override
    public final String toString() {
        return "HideLoadingSpinner";
    }

    private HideLoadingSpinnerCommand() {
    }

    @Override
    public MviState reduce(MviState current) {
        // The store must pass an EditNickState; any other MviState throws ClassCastException.
        EditNickState state = (EditNickState) current;
        // Arguments run nick, edited nick, selection start, selection end, forbidden word, spinner
        // flag; only the last one changes.
        return state.copy(state.getNick(), state.getEditedNick(), state.getSelectionStart(), state.getSelectionEnd(), state.getForbiddenWord(), false);
    }
}
