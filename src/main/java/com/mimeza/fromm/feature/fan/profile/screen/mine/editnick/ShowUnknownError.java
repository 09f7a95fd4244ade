/*
 * Stateless singleton that is both an MviIntent and an UnknownEffects: any two instances of this
 * class are equal, so hashCode is a fixed constant.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class ShowUnknownError implements MviIntent, UnknownEffects {
    public static final ShowUnknownError INSTANCE = new ShowUnknownError();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowUnknownError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1026999244;
    }

    @Override
    public final String toString() {
        return "ShowUnknownError";
    }
}
