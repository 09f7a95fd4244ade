/*
 * A reducer that rebuilds MyProfileState with its middle constructor argument set to false,
 * keeping mode and edit mode as read. No constructor is declared, so the implicit public one
 * exists beside INSTANCE.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch;

import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

/**
 * ローディングスピナーを非表示にするIntent。
 */
public final class LaunchHideLoadingSpinnerIntent implements Reducer {
    /**
     * Shared instance; it turns the my-profile spinner off.
     */
    public static final LaunchHideLoadingSpinnerIntent INSTANCE =
            new LaunchHideLoadingSpinnerIntent();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof LaunchHideLoadingSpinnerIntent;
    }

    @Override
    public int hashCode() {
        return -1880557911;
    }

    @Override
    public String toString() {
        // Same text as EditStatusHideLoadingSpinnerIntent's toString.
        return "HideLoadingSpinner";
    }

    @Override
    public MviState reduce(MviState state) {
        // Needs a MyProfileState, otherwise this cast throws ClassCastException. A new object is
        // returned and the input is left as it was.
        MyProfileState current = (MyProfileState) state;
        return new MyProfileState(current.getMode(), false, current.getEditMode());
    }
}
