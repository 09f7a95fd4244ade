/*
 * Field-less state with one shared Instance. Every IntroState equals every other, hashes to one
 * constant and prints as its class name.
 */
package com.mimeza.fromm.feature.fan.auth.screen.intro;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class IntroState implements MviState {
    public static final IntroState Instance;

    static {
        IntroState mviArtitChanged = new IntroState();
        Instance = mviArtitChanged;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any other IntroState counts as equal because there are no fields to compare.
        if (!(other instanceof IntroState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = -121539285;
        return result;
    }

    @Override
    public String toString() {
        String str = "IntroState";
        return str;
    }
}
