/*
 * A reducer that returns a copy of EditStatusState with every field carried over except the last
 * copy argument, which it sets to false.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

/**
 * ローディングスピナーを非表示にするIntent。
 */
public final class EditStatusHideLoadingSpinnerIntent implements Reducer {
    /**
     * Shared instance: hides the spinner.
     */
    public static final EditStatusHideLoadingSpinnerIntent INSTANCE =
            new EditStatusHideLoadingSpinnerIntent();

    /**
     * Equality checks only the type: there is one instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof EditStatusHideLoadingSpinnerIntent;
    }

    @Override
    public int hashCode() {
        // Constant, so it agrees with equals, which compares only the type: any two instances hash
        // alike.
        return 267834825;
    }

    @Override
    public String toString() {
        // Same text as LaunchHideLoadingSpinnerIntent's toString, so logs cannot tell the two
        // apart by this string.
        return "HideLoadingSpinner";
    }

    private EditStatusHideLoadingSpinnerIntent() {
    }

    @Override
    public MviState reduce(MviState current) {
        // The incoming state must be an EditStatusState; any other MviState makes this cast throw
        // ClassCastException.
        EditStatusState state = (EditStatusState) current;
        return state.copy(state.getStatus(), state.getEditedStatus(), state.getSelectionStart(), state.getSelectionEnd(),
                state.getForbiddenWord(), false);
    }
}
