/*
 * Maps each Size constant's ordinal to a case number: BYTE to 1, KILOBYTE to 2 and MEGABYTE to 3,
 * while any other Size ordinal stays 0.
 */
package com.sendbird.android.auth.internal.utils;

public abstract class p_2 {
    public static final int[] $SwitchMap$com$sendbird$android$auth$internal$utils$Size;

    static {
        int[] ordinals = new int[Size.values().length];
        ordinals[Size.BYTE.ordinal()] = 1;
        ordinals[Size.KILOBYTE.ordinal()] = 2;
        ordinals[Size.MEGABYTE.ordinal()] = 3;
        $SwitchMap$com$sendbird$android$auth$internal$utils$Size = ordinals;
    }
}
