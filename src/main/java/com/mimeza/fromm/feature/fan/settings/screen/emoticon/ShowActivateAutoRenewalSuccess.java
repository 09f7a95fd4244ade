/*
 * Emoticon intent with no fields, and through EmoticonIntent also an effect; all instances compare
 * equal, share one fixed hash and print the class name.
 */
package com.mimeza.fromm.feature.fan.settings.screen.emoticon;


public final class ShowActivateAutoRenewalSuccess implements EmoticonIntent {
    /**
     * Shared instance, so callers do not need to create others.
     */
    public static final ShowActivateAutoRenewalSuccess INSTANCE = new ShowActivateAutoRenewalSuccess();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowActivateAutoRenewalSuccess)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 646610961;
    }

    @Override
    public final String toString() {
        return "ShowActivateAutoRenewalSuccess";
    }
}
