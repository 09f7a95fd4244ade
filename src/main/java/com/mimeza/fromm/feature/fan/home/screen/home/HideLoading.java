package com.mimeza.fromm.feature.fan.home.screen.home;

import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class HideLoading implements Reducer {
    /**
     * Stateless, so equality checks only the type.
     */
    public static final HideLoading INSTANCE = new HideLoading();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HideLoading)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash matches the type-only equals.
     */
    public final int hashCode() {
        return 1136999237;
    }

    public final String toString() {
        return "HideLoading";
    }

    /**
     * Only isLoading changes.
     */
    @Override
    public final MviState reduce(MviState state) {
        HomeState s = (HomeState) state;
        return new HomeState(s.getProfile(), s.getStoreUrl(), s.getPurchaseTicket(), s.getBestFriends(), s.getNormalFriends(), s.getReservedBestFriends(), s.getFavoriteStars(), s.getChatRooms(), s.getChatBadge(), s.getMarketingBanner(), s.getMarketingAd(), false, s.getHomeTheme());
    }
}
