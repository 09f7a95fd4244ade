/*
 * Holds the home screen's whole state as one immutable MviState value, so any change is made by
 * copying it with new field values.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import billing.PurchaseTicket
import com.mimeza.fromm.core.architecture.mvi.MviState
import model.FanInfo
import app.chat.model.ChatRoom
import app.friends.ChatRoomDetail
import app.model.MarketingBanner
import app.theme.HomeTheme

/**
 * storeUrl, purchaseTicket, marketingBanner and homeTheme are nullable and may be absent, while
 * the friend and chat lists are always present.
 */
data class HomeState(
    val profile: FanInfo,
    val storeUrl: String?,
    val purchaseTicket: PurchaseTicket?,
    val bestFriends: List<ChatRoomDetail>,
    val normalFriends: List<ChatRoomDetail>,
    val reservedBestFriends: List<ChatRoomDetail>,
    val favoriteStars: List<ChatRoomDetail>,
    val chatRooms: List<ChatRoom>,
    val chatBadge: Int,
    val marketingBanner: MarketingBanner?,
    val marketingAd: HomeMarker,
    val isLoading: Boolean,
    val homeTheme: HomeTheme?,
) : MviState
