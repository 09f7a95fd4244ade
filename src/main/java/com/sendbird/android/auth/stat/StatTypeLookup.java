/*
 * Finds the StatType whose value matches a string, ignoring case, or returns null if none matches.
 */
package com.sendbird.android.auth.stat;

import kotlin.text.StringsKt;

public final class StatTypeLookup {
    public static StatType fromValue(String value) {
        for (StatType type : StatType.values()) {
            // Types are checked in declaration order, and the first match is returned.
            if (StringsKt.equals(type.getValue(), value, true)) {
                return type;
            }
        }
        return null;
    }
}
