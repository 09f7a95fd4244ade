package com.mimeza.fromm.fan.ui.home

/** Navigation the older home asks its host for. */
sealed interface HomeEvent {
    data class NavigateToChat(val id: String) : HomeEvent
    data class NavigateFavorite(val id: String) : HomeEvent
    /** [isLoaded] is false when the favourites could not be read. */
    data class NavigateFavoriteEdit(val isLoaded: Boolean) : HomeEvent
}

/** What the home's tabs open (collected by the friends tab). */
sealed interface HomeUiEvent {
    data object OpenSearchArti : HomeUiEvent
    data object OpenFriendDetail : HomeUiEvent
    data object OpenFanProfile : HomeUiEvent
    data object OpenTicket : HomeUiEvent
    /** The chats tab opens the room with the artist [starId]. */
    data class OpenChat(val starId: String) : HomeUiEvent
}

data object SlotClicked : HomeUiEvent
data object FriendDetails : HomeUiEvent
data object Profile : HomeUiEvent
data class FriendProfileEvent(val id: String) : HomeUiEvent
data class FanProfileEvent(val id: String) : HomeUiEvent
data class FavoriteEvent(val isFreeTrial: Boolean) : HomeUiEvent
data class InAppWebEvent(val url: String) : HomeUiEvent

/** Guides, ads and popups the home shows over its tabs, and the menu's actions. */
sealed interface HomeActionEvent {
    data object ShowMarketingAdForEmptyBody : HomeActionEvent
    data object ShowMarketingAd : HomeActionEvent
    data object ShowPendingMarketingAd : HomeActionEvent
}

data object ShowBatteryGuideEvent : HomeActionEvent
data object Refresh : HomeActionEvent
data class MarketingPopupEvent(val label: String) : HomeActionEvent
data class MarketingBannerClickEvent(val bannerUrl: String) : HomeActionEvent
