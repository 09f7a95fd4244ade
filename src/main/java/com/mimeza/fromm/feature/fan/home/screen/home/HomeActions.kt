/*
 * Declares the home screen's messages as data objects, grouped by the type each implements:
 * HomeRouteIntent for dialog buttons, HomeViewIntent for screen taps, MviEffect or a HomeEffect
 * subclass for effects, and HomeMarker for the marketing ad choice. Because each HomeEffect
 * subclass marks its kind, a collector that keeps only Navigation or only TicketPurchase picks
 * these up without naming them one by one.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import com.mimeza.fromm.core.architecture.mvi.MviEffect

// The actions, effects and ad kinds HomeViewModel handles and emits, each without state.

/* Dialog actions (processDialogAction). */
data object ConfirmBatteryGuide : HomeRouteIntent
data object DismissBatteryGuide : HomeRouteIntent
data object DismissMarketingAd : HomeRouteIntent
data object ClosePopup : HomeRouteIntent
data object OngoingRequest : HomeRouteIntent
data object DismissMarketingAdForDay : HomeRouteIntent
data object DismissMarketingAdForever : HomeRouteIntent
data object OnClickMarketingInfo : HomeRouteIntent
data object OnClickPhoneNumber : HomeRouteIntent

/* Screen actions (processFriendsAction). */
data object OnRefreshFriends : HomeViewIntent
data object OnClickSearchBar : HomeViewIntent
data object OnClickMyProfile : HomeViewIntent
data object OnClickEditFavorite : HomeViewIntent
data object OnViewArtistList : HomeViewIntent
data object OnClickPurchaseTicket : HomeViewIntent
data object OnClickSearch : HomeViewIntent
data object OnClickInvite : HomeViewIntent
data object OnClickNotice : HomeViewIntent

/* Effects. */
data object ShowAccessError : MviEffect
data object ShowGenericError : MviEffect
data object ShowBatteryGuide : MviEffect
data object NavigateToFavorite : HomeEffect.Navigation()
data object NavigateToPhone : HomeEffect.Navigation()
data object NavigateToBatteryGuide : HomeEffect.Navigation()
data object NavigateToMarketingInfo : HomeEffect.Navigation()
data object NavigateToSearch : HomeEffect.Navigation()
data object NavigateToMyProfile : HomeEffect.Navigation()
data object NavigateToInvite : HomeEffect.Navigation()
data object NavigateToNotice : HomeEffect.Navigation()
/**
 * FanChatRoomInitializer is a TicketPurchase effect, not a Navigation one, so it travels with
 * OpenTicketStore.
 */
data object OpenTicketStore : HomeEffect.TicketPurchase()
data object FanChatRoomInitializer : HomeEffect.TicketPurchase()

/* Which marketing ad the home shows (at most one). */
data object PhoneNumberAd : HomeMarker
data object MarketingAgreeAd : HomeMarker
data object NoMarketingAd : HomeMarker
