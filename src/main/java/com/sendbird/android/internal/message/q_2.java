/*
 * Maps SendingStatus ordinals to switch case numbers: FAILED to 1, CANCELED to 2, and every other
 * status stays 0.
 */
package com.sendbird.android.internal.message;

import com.sendbird.android.message.SendingStatus;

public abstract class q_2 {
    public static final int[] $SwitchMap$com$sendbird$android$message$SendingStatus;

    static {
        int[] ordinals = new int[SendingStatus.values().length];
        ordinals[SendingStatus.FAILED.ordinal()] = 1;
        ordinals[SendingStatus.CANCELED.ordinal()] = 2;
        $SwitchMap$com$sendbird$android$message$SendingStatus = ordinals;
    }
}
