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
/** The friends' header's tap: the friend details, as the friends tab waits for them. */
typealias FriendDetails = HomeUiEvent.OpenFriendDetail
/** The my-profile row's tap: the fan's profile, as the friends tab waits for it. */
typealias Profile = HomeUiEvent.OpenFanProfile
data class FriendProfileEvent(val id: String) : HomeUiEvent
/** A favourite's tap (HomeEvent.NavigateFavorite): that artist's profile, as the friends tab waits for it. */
typealias FanProfileEvent = HomeEvent.NavigateFavorite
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
