package com.mimeza.fromm.feature.fan.home.screen.home;

import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class HideMarketingAd implements Reducer {
    /**
     * Stateless, so equality checks only the type.
     */
    public static final HideMarketingAd INSTANCE = new HideMarketingAd();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HideMarketingAd)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash matches the type-only equals.
     */
    public final int hashCode() {
        return 1006898802;
    }

    @Override
    public final String toString() {
        return "HideMarketingAd";
    }

    /**
     * The ad gives way to NoMarketingAd; the banner stays.
     */
    @Override
    public final MviState reduce(MviState state) {
        HomeState s = (HomeState) state;
        return new HomeState(s.getProfile(), s.getStoreUrl(), s.getPurchaseTicket(), s.getBestFriends(), s.getNormalFriends(), s.getReservedBestFriends(), s.getFavoriteStars(), s.getChatRooms(), s.getChatBadge(), s.getMarketingBanner(), NoMarketingAd.INSTANCE, s.isLoading(), s.getHomeTheme());
    }
}
