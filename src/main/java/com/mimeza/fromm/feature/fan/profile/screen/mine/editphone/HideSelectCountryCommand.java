/*
 * Reducer singleton that closes the phone editor's country sheet. It copies every PhoneState field
 * unchanged except the sheet, which is rebuilt with its first flag false while its selection,
 * country list and first index stay.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneState;
import com.mimeza.fromm.feature.fan.home.screen.phone.SelectPhoneCountry;

public final class HideSelectCountryCommand implements Reducer {
    /**
     * Shared instance: the country sheet closes.
     */
    public static final HideSelectCountryCommand INSTANCE = new HideSelectCountryCommand();

    /**
     * Equality checks the type only: there is one instance.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideSelectCountryCommand)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1754761154;
    }

    @Override
    public final String toString() {
        return "HideSelectCountry";
    }

    private HideSelectCountryCommand() {
    }

    @Override
    public MviState reduce(MviState current) {
        // The store must pass a PhoneState; any other MviState throws ClassCastException.
        PhoneState state = (PhoneState) current;
        // The state must hold a sheet, since sheet.copy and its getters dereference it.
        SelectPhoneCountry sheet = state.getSelectPhoneCountry();
        // Unlike ClearEditedPhoneCommand, this keeps the edited number, formatted number,
        // selection bounds and error-text flag, so closing the sheet leaves typed input in place.
        return state.copy(state.getPhone(), state.getPhoneCountryCode(), state.getPhoneCountryCodeNumber(), state.getEditedPhone(),
                state.getEditedPhoneCountryCode(), state.getEditedPhoneCountryCodeNumber(), state.getFormattedEditPhone(),
                state.getSelectionStartAt(), state.getSelectionEndAt(), sheet.copy(false, sheet.getSelected(), sheet.getCountries(), sheet.getFirstIndex()),
                state.getShowErrorText());
    }
}
