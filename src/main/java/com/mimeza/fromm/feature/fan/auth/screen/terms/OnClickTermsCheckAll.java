/*
 * Immutable terms event that carries the requested check-all state. Equality and hashing depend
 * only on that flag, so two events with the same value are interchangeable in sets and maps.
 */
package com.mimeza.fromm.feature.fan.auth.screen.terms;

import encoding.StringUtils;

public final class OnClickTermsCheckAll implements TermsEvent {

    public final boolean isAllChecked;

    public OnClickTermsCheckAll(boolean isAllChecked) {
        this.isAllChecked = isAllChecked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnClickTermsCheckAll)) {
            return false;
        }
        OnClickTermsCheckAll onClickTermsCheckAll = (OnClickTermsCheckAll) other;
        // The flag is the only field, so comparing it fully decides equality.
        return this.isAllChecked == onClickTermsCheckAll.isAllChecked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isAllChecked);
    }

    @Override
    public final String toString() {
        // Builds text of the form OnClickTermsCheckAll(isAllChecked=true), with the flag and
        // closing text appended by StringUtils.appendBoolean.
        return StringUtils.appendBoolean(new StringBuilder("OnClickTermsCheckAll(isAllChecked="), this.isAllChecked, ")");
    }
}
