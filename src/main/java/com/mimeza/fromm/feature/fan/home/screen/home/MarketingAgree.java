package com.mimeza.fromm.feature.fan.home.screen.home;

import com.mimeza.fromm.core.architecture.mvi.MviEffect;
import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * Stateless singleton intent. Equality checks only the type, so any MarketingAgree instance
 * compares equal to INSTANCE.
 */
public final class MarketingAgree implements MviIntent, MviEffect {
    public static final MarketingAgree INSTANCE = new MarketingAgree();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MarketingAgree)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed hash is consistent with the type-only equality.
     */
    public final int hashCode() {
        return -574613531;
    }

    public final String toString() {
        return "MarketingAgree";
    }
}
