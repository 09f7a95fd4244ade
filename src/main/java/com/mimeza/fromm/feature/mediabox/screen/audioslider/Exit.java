/*
 * Singleton intent with no data. Any two Exit objects compare equal, and all share one constant
 * hash and the text "Exit".
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class Exit implements MviIntent
{
    public static final Exit INSTANCE;

    static {
        Exit exit = new Exit();
        INSTANCE = exit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Exit))
            return false;
        // Only the type is checked, since there are no fields to compare.
        return true;
    }

    @Override
    public final int hashCode() {
        return -2082126349;
    }

    @Override
    public final String toString() {
        return "Exit";
    }
}
