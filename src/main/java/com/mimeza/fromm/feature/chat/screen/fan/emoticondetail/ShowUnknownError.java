/*
 * Stateless singleton intent that implements MviIntent directly, carries no reducer or mask, and
 * has equality defined by class alone.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail;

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
        // Returned by every instance, consistent with equals, which treats all ShowUnknownError
        // objects as equal.
        return 1956215102;
    }

    @Override
    public final String toString() {
        return "ShowUnknownError";
    }
}
