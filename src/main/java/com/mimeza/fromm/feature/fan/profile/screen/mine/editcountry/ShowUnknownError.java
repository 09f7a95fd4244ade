/*
 * Stateless singleton MviIntent for the country editor: equals treats any two ShowUnknownError
 * instances of this class as equal, so hashCode returns one fixed constant to stay consistent with
 * it.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editcountry;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class ShowUnknownError implements MviIntent {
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
        return -1898527832;
    }

    @Override
    public final String toString() {
        return "ShowUnknownError";
    }
}
