/*
 * Membership value holding two independent flags, with field-by-field equality and a hash that
 * combines both.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class FanMembership extends coil3.network.g_2 {
    public final boolean hasMembership;
    public final boolean isMembershipUser;

    /**
     * The parameters come as isMembershipUser then hasMembership, the reverse of the field
     * declaration order, so check call sites when passing positional booleans.
     */
    public FanMembership(boolean isMembershipUser, boolean hasMembership) {
        this.isMembershipUser = isMembershipUser;
        this.hasMembership = hasMembership;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof com.mimeza.fromm.feature.inappweb.browser.FanMembership)) {
            return false;
        }
        com.mimeza.fromm.feature.inappweb.browser.FanMembership fanMembership = (com.mimeza.fromm.feature.inappweb.browser.FanMembership) other;
        // Both flags must match for two values to be equal.
        if (this.isMembershipUser != fanMembership.isMembershipUser) {
            return false;
        }
        return this.hasMembership == fanMembership.hasMembership;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to
        // 1231*31+1237 = 39398.
        return (Boolean.hashCode(this.isMembershipUser) * 31) + Boolean.hashCode(this.hasMembership);
    }

    @Override
    public final String toString() {
        // The text starts with Fan, not the class name, which matters to anything matching on this
        // string.
        return "Fan(isMembershipUser=" + this.isMembershipUser + ", hasMembership=" + this.hasMembership + ")";
    }
}
