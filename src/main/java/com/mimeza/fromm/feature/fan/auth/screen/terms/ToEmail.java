/*
 * Terms result carrying whether the user agreed to marketing. Through TermsAction it is both an
 * MviIntent and an MviEffect. Equality and hashing use only that flag.
 */
package com.mimeza.fromm.feature.fan.auth.screen.terms;

import encoding.StringUtils;

public final class ToEmail implements TermsAction {

    public final boolean isMarketingAgree;

    public ToEmail(boolean isMarketingAgree) {
        this.isMarketingAgree = isMarketingAgree;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToEmail)) {
            return false;
        }
        ToEmail toEmail = (ToEmail) other;
        return this.isMarketingAgree == toEmail.isMarketingAgree;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isMarketingAgree);
    }

    @Override
    public final String toString() {
        // Produces text such as ToEmail(isMarketingAgree=false).
        return StringUtils.appendBoolean(new StringBuilder("ToEmail(isMarketingAgree="), this.isMarketingAgree, ")");
    }
}
