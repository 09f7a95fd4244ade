/*
 * Lookup table indexed by CommandType ordinal in which only LOGI maps to 1; every other constant
 * stays 0.
 */
package com.sendbird.android.auth.network.commands.ws;

import com.sendbird.android.auth.network.commands.CommandType;

public abstract class LoginSwitchMap {
    public static final int[] $SwitchMap$com$sendbird$android$auth$network$commands$CommandType;

    static {
        int[] map = new int[CommandType.values().length];
        map[CommandType.LOGI.ordinal()] = 1;
        $SwitchMap$com$sendbird$android$auth$network$commands$CommandType = map;
    }
}
