/*
 * Stateless singleton that is both an MviIntent and an EditGenderEffect: any two instances of this
 * class are equal, so hashCode is a fixed constant.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class ShowUnknownError implements MviIntent, EditGenderEffect {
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
        return 1935453132;
    }

    @Override
    public final String toString() {
        return "ShowUnknownError";
    }
}
