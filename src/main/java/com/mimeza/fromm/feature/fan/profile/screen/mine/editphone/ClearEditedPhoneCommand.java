/*
 * Reducer for the phone editor that empties the edited number and its formatted form, moves the
 * selection to 0..0 and sets the final error-text flag to false. The saved phone, both code pairs
 * and the country sheet carry over unchanged.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneState;
import com.mimeza.fromm.feature.fan.home.screen.phone.SelectPhoneCountry;

public final class ClearEditedPhoneCommand implements Reducer {
    /**
     * Shared instance: clears the typed number.
     */
    public static final ClearEditedPhoneCommand INSTANCE = new ClearEditedPhoneCommand();

    /**
     * Equality checks the type only: there is one instance.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearEditedPhoneCommand)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -311486962;
    }

    @Override
    public final String toString() {
        return "ClearEditedPhone";
    }

    private ClearEditedPhoneCommand() {
    }

    @Override
    public MviState reduce(MviState current) {
        // The store must pass a PhoneState; any other MviState throws ClassCastException.
        PhoneState state = (PhoneState) current;
        SelectPhoneCountry sheet = state.getSelectPhoneCountry();
        // Argument order: saved phone, saved code, saved code number, edited phone, edited code,
        // edited code number, formatted edited phone, selection start, selection end, sheet,
        // error-text flag. The two "" values are the edited and formatted numbers.
        return state.copy(state.getPhone(), state.getPhoneCountryCode(), state.getPhoneCountryCodeNumber(), "",
                state.getEditedPhoneCountryCode(), state.getEditedPhoneCountryCodeNumber(), "", 0, 0, sheet, false);
    }
}
