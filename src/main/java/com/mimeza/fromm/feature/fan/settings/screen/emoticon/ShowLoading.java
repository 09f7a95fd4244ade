/*
 * Stateless reducer, reached through INSTANCE, that sets the loading flag of an emoticon settings
 * state to true and keeps the packs and purchase flag as they were; HideLoading sets the flag back
 * to false.
 */
package com.mimeza.fromm.feature.fan.settings.screen.emoticon;

import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class ShowLoading implements Reducer {
    public static final ShowLoading INSTANCE = new ShowLoading();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -120079358;
    }

    @Override
    public final String toString() {
        return "ShowLoading";
    }

    /** Loading starts: the screen shows its progress. */
    @Override
    public final MviState reduce(MviState state) {
        // An input that is not an EmoticonSettingsState throws ClassCastException here.
        EmoticonSettingsState s = (EmoticonSettingsState) state;
        return new EmoticonSettingsState(true, s.getEmoticonPacks(), s.getHasPurchasedEmoticonPacks());
    }
}
