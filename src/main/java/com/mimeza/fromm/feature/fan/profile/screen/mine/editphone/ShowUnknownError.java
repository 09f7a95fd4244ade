/*
 * Stateless singleton that is both an MviIntent and an MviEffect for the phone editor: any two
 * instances of this class are equal, so hashCode returns one fixed constant.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone;

import com.mimeza.fromm.core.architecture.mvi.MviEffect;
import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class ShowUnknownError implements MviIntent, MviEffect {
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
        return -1488960296;
    }

    @Override
    public final String toString() {
        return "ShowUnknownError";
    }
}
