/*
 * A navigation effect that carries one flag, isMarketingAgree. Two ToHome values are equal exactly
 * when their flags match, and the hash and text are derived from that flag alone.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone;

public final class ToHome implements PhoneEffect.Navigation {
    public final boolean isMarketingAgree;

    public ToHome(boolean isMarketingAgree) {
        this.isMarketingAgree = isMarketingAgree;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToHome)) {
            return false;
        }
        ToHome toHome = (ToHome) other;
        return this.isMarketingAgree == toHome.isMarketingAgree;
    }

    public final int hashCode() {
        // Consistent with equals, because equal flags give equal Boolean hashes.
        return Boolean.hashCode(this.isMarketingAgree);
    }

    public final String toString() {
        // For a true flag the result is ToHome(isMarketingAgree=true).
        boolean agree = this.isMarketingAgree;
        StringBuilder sb = new StringBuilder();
        sb.append("ToHome(isMarketingAgree=");
        sb.append(agree);
        sb.append(")");
        return sb.toString();
    }
}
