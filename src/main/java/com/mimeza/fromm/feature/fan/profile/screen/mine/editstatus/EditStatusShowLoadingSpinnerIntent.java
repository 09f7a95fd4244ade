/*
 * A reducer that copies EditStatusState unchanged apart from the final copy argument, which it
 * sets to true; EditStatusHideLoadingSpinnerIntent sets it to false.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

/**
 * ローディングスピナーを表示するIntent。
 */
public final class EditStatusShowLoadingSpinnerIntent implements Reducer {
    /**
     * Shared instance: shows the spinner while the server checks the status.
     */
    public static final EditStatusShowLoadingSpinnerIntent INSTANCE =
            new EditStatusShowLoadingSpinnerIntent();

    /**
     * Equality checks only the type: there is one instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof EditStatusShowLoadingSpinnerIntent;
    }

    @Override
    public int hashCode() {
        // Constant, matching equals, which compares only the type.
        return 876851268;
    }

    @Override
    public String toString() {
        // Shares its text with LaunchShowLoadingSpinnerIntent's toString.
        return "ShowLoadingSpinner";
    }

    private EditStatusShowLoadingSpinnerIntent() {
    }

    @Override
    public MviState reduce(MviState current) {
        // Requires an EditStatusState, or this cast throws ClassCastException. Status, edited
        // status, selection start and end, and forbidden word are passed through as read.
        EditStatusState state = (EditStatusState) current;
        return state.copy(state.getStatus(), state.getEditedStatus(), state.getSelectionStart(), state.getSelectionEnd(),
                state.getForbiddenWord(), true);
    }
}
