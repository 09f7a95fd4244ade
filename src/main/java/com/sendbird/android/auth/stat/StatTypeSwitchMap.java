/*
 * Lookup table indexed by StatType ordinal that gives the six listed types the case numbers 1 to
 * 6; any other type stays 0.
 */
package com.sendbird.android.auth.stat;

public abstract class StatTypeSwitchMap {
    public static final int[] $SwitchMap$com$sendbird$android$auth$stat$StatType;

    static {
        int[] map = new int[StatType.values().length];
        map[StatType.WS_CONNECT.ordinal()] = 1;
        map[StatType.API_RESULT.ordinal()] = 2;
        map[StatType.WS_DISCONNECT.ordinal()] = 3;
        map[StatType.NOTIFICATION_STATS.ordinal()] = 4;
        map[StatType.FEATURE_LOCAL_CACHE_EVENT.ordinal()] = 5;
        map[StatType.FEATURE_LOCAL_CACHE.ordinal()] = 6;
        $SwitchMap$com$sendbird$android$auth$stat$StatType = map;
    }
}
