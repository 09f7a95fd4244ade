package com.mimeza.fromm.feature.fan.home.screen.home;

/**
 * Stateless view intent singleton. All instances compare equal and share one fixed hash.
 */
public final class OnClickBanner implements HomeViewIntent {
    public static final OnClickBanner INSTANCE = new OnClickBanner();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnClickBanner)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1484077719;
    }

    public final String toString() {
        return "OnClickBanner";
    }
}
