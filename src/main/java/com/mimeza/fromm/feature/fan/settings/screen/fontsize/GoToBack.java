/*
 * Intent with no fields, used through INSTANCE; every GoToBack equals every other, hashes to one
 * fixed constant and prints its class name.
 */
package com.mimeza.fromm.feature.fan.settings.screen.fontsize;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class GoToBack implements MviIntent {
    public static final GoToBack INSTANCE = new GoToBack();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The type check alone decides equality, because there are no fields.
        if (!(o instanceof GoToBack)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1114617134;
    }

    @Override
    public final String toString() {
        return "GoToBack";
    }
}
