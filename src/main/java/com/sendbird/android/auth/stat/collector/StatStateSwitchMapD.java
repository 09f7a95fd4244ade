/*
 * Builds once, at class load, a table turning each collector state's ordinal into a case number,
 * here ordering ENABLED, COLLECT_ONLY, PENDING and DISABLED as 1 to 4.
 */
package com.sendbird.android.auth.stat.collector;

import com.sendbird.android.auth.stat.StatCollectorManager$State;

public abstract class StatStateSwitchMapD {
    public static final int[] stateOrdinals;

    static {
        int[] ordinals = new int[StatCollectorManager$State.values().length];
        ordinals[StatCollectorManager$State.ENABLED.ordinal()] = 1;
        ordinals[StatCollectorManager$State.COLLECT_ONLY.ordinal()] = 2;
        ordinals[StatCollectorManager$State.PENDING.ordinal()] = 3;
        ordinals[StatCollectorManager$State.DISABLED.ordinal()] = 4;
        stateOrdinals = ordinals;
    }
}
