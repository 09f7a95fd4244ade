/*
 * Immutable value for one terms entry: its type, whether it is required, and whether it is
 * checked. Changes go through copy, which returns a new item with only the checked flag replaced.
 * equals, hashCode and toString are all built from the three fields, so equal items hash alike.
 */
package com.mimeza.fromm.feature.fan.auth.screen.terms;

import app.parcelhelpers.HashCombiner;

import encoding.StringUtils;

public final class TermsItem {

    public final TermsType termsType;
    public final boolean isRequired;
    public final boolean isChecked;

    public TermsItem(TermsType termsType, boolean isRequired, boolean isChecked) {
        this.termsType = termsType;
        this.isRequired = isRequired;
        this.isChecked = isChecked;
    }

    /**
     * Keeps termsType and isRequired from the source item. For example, copying a required,
     * unchecked item with true gives a required, checked item, and the source stays unchanged.
     */
    public static TermsItem copy(TermsItem termsItem, boolean isChecked) {
        TermsType termsType = termsItem.termsType;
        boolean isRequired = termsItem.isRequired;
        termsItem.getClass();
        return new TermsItem(termsType, isRequired, isChecked);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TermsItem) {
                TermsItem termsItem = (TermsItem) other;
                // termsType is compared by reference, not with equals.
                if (this.termsType == termsItem.termsType &&
                    this.isRequired == termsItem.isRequired &&
                    this.isChecked == termsItem.isChecked) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines the same three fields that equals compares. termsType's hash is
        // multiplied by 31 before HashCombiner.combine mixes in isRequired, and isChecked's hash
        // is added to the result.
        return Boolean.hashCode(this.isChecked) +
               HashCombiner.combine(
                       this.termsType.hashCode() * 31,
                       this.isRequired,
                       31);
    }

    @Override
    public final String toString() {
        // The printed prefix is "Terms(", not the class name. Output looks like Terms(termsType=…,
        // isRequired=true, isChecked=false).
        StringBuilder sb = new StringBuilder("Terms(termsType=");
        sb.append(this.termsType);
        sb.append(", isRequired=");
        sb.append(this.isRequired);
        sb.append(", isChecked=");
        return StringUtils.appendBoolean(sb, this.isChecked, ")");
    }
}
