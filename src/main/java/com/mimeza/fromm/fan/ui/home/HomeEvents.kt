package com.mimeza.fromm.fan.ui.home

/** Navigation the older home asks its host for: it goes out with what the tabs open (uiEvent). */
sealed interface HomeEvent : HomeUiEvent {
    data class NavigateToChat(val id: String) : HomeEvent
    data class NavigateFavorite(val id: String) : HomeEvent
    /** The favourites' editing (the friends tab's FavoriteEvent); the flag is false when the favourites could not be read. */
    data class NavigateFavoriteEdit(val isFreeTrial: Boolean) : HomeEvent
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
/** The favourites' editing, as the friends tab waits for it. */
typealias FavoriteEvent = HomeEvent.NavigateFavoriteEdit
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
