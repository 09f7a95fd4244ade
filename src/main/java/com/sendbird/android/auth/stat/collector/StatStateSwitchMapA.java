/*
 * Builds once, at class load, a table turning each collector state's ordinal into a fixed case
 * number from 1 to 4 for int switches.
 */
package com.sendbird.android.auth.stat.collector;

import com.sendbird.android.auth.stat.StatCollectorManager$State;

public abstract class StatStateSwitchMapA {
    public static final int[] stateOrdinals;

    static {
        // Sized by the enum's value count, so any state left unlisted reads 0.
        int[] ordinals = new int[StatCollectorManager$State.values().length];
        ordinals[StatCollectorManager$State.DISABLED.ordinal()] = 1;
        ordinals[StatCollectorManager$State.PENDING.ordinal()] = 2;
        ordinals[StatCollectorManager$State.ENABLED.ordinal()] = 3;
        ordinals[StatCollectorManager$State.COLLECT_ONLY.ordinal()] = 4;
        stateOrdinals = ordinals;
    }
}
