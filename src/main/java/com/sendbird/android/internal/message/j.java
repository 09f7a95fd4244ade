/*
 * Maps each ValidatorKey ordinal to a switch case number, NUMBER to 1 through UNKNOWN to 6, filled
 * once at class load; unlisted constants keep 0.
 */
package com.sendbird.android.internal.message;

public abstract class j {
    public static final int[] $SwitchMap$com$sendbird$android$internal$message$ValidatorKey;

    static {
        int[] ordinals = new int[ValidatorKey.values().length];
        ordinals[ValidatorKey.NUMBER.ordinal()] = 1;
        ordinals[ValidatorKey.ENUM.ordinal()] = 2;
        ordinals[ValidatorKey.TEXT.ordinal()] = 3;
        ordinals[ValidatorKey.REGEX.ordinal()] = 4;
        ordinals[ValidatorKey.DECIMAL_PLACE.ordinal()] = 5;
        ordinals[ValidatorKey.UNKNOWN.ordinal()] = 6;
        $SwitchMap$com$sendbird$android$internal$message$ValidatorKey = ordinals;
    }
}
