/*
 * Lookup table indexed by LogoutReason ordinal in which only EXTERNAL_DISCONNECT maps to 1, so
 * every other reason reads as 0.
 */
package com.sendbird.android.auth.network.connection.state;

import com.sendbird.android.auth.network.connection.LogoutReason;

public abstract class LogoutReasonSwitchMap {
    public static final int[] $SwitchMap$com$sendbird$android$auth$network$connection$LogoutReason;

    static {
        int[] map = new int[LogoutReason.values().length];
        map[LogoutReason.EXTERNAL_DISCONNECT.ordinal()] = 1;
        $SwitchMap$com$sendbird$android$auth$network$connection$LogoutReason = map;
    }
}
