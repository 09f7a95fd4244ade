/*
 * Singleton membership value with no fields, printed as None.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class MembershipNone extends coil3.network.g_2 {
    /**
     * The class declares no constructor, so the implicit public one can make more instances; all
     * compare equal.
     */
    public static final com.mimeza.fromm.feature.inappweb.browser.MembershipNone INSTANCE = new com.mimeza.fromm.feature.inappweb.browser.MembershipNone();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof com.mimeza.fromm.feature.inappweb.browser.MembershipNone)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash fits this type-only equality.
        return 926937765;
    }

    @Override
    public final String toString() {
        return "None";
    }
}
