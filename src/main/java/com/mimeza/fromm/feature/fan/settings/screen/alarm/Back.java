/*
 * Stateless singleton that is at once an MVI intent, an alarm event and an alarm navigation
 * effect, so one object serves all three roles.
 */
package com.mimeza.fromm.feature.fan.settings.screen.alarm;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class Back implements MviIntent, AlarmEvent, AlarmEffect.Navigation {

    public static final Back INSTANCE = new Back();

    @Override
    public final boolean equals(Object o) {
        return this == o
            || o instanceof Back;
    }

    @Override
    public final int hashCode() {
        // A fixed constant keeps hashCode consistent with equals, since every Back equals every
        // other.
        return 594749753;
    }

    @Override
    public final String toString() {
        return "Back";
    }
}
