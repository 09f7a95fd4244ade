package com.mimeza.fromm.feature.fan.home.screen.home

import billing.PurchaseTicket
import com.mimeza.fromm.core.architecture.mvi.MviState
import fan.FanInfo
import app.model.MarketingBanner
import app.theme.HomeTheme

/**
 * Immutable screen state, so every change is a copy. The nullable store URL, ticket, banner and
 * theme can be absent while the lists are set.
 */
data class HomeState(
    val profile: FanInfo,
    val storeUrl: String?,
    val purchaseTicket: PurchaseTicket?,
    val bestFriends: List<FriendListItem>,
    val normalFriends: List<FriendListItem>,
    val reservedBestFriends: List<FriendListItem>,
    val favoriteStars: List<FriendListItem>,
    val chatRooms: List<ChatRoomListItem>,
    val chatBadge: Int,
    val marketingBanner: MarketingBanner?,
    val marketingAd: HomeMarker,
    val isLoading: Boolean,
    val homeTheme: HomeTheme?,
) : MviState
