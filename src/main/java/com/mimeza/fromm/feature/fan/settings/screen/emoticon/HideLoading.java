/*
 * Stateless reducer, used through its single INSTANCE, that clears the loading flag of an emoticon
 * settings state and copies its packs and purchase flag unchanged.
 */
package com.mimeza.fromm.feature.fan.settings.screen.emoticon;

import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class HideLoading implements Reducer {
    public static final HideLoading INSTANCE = new HideLoading();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any HideLoading equals any other, since the class has no fields to compare.
        if (!(o instanceof HideLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -628649443;
    }

    @Override
    public final String toString() {
        return "HideLoading";
    }

    /** Loading ends: the progress goes. */
    @Override
    public final MviState reduce(MviState state) {
        // Throws ClassCastException if given a state that is not an EmoticonSettingsState.
        EmoticonSettingsState s = (EmoticonSettingsState) state;
        return new EmoticonSettingsState(false, s.getEmoticonPacks(), s.getHasPurchasedEmoticonPacks());
    }
}
