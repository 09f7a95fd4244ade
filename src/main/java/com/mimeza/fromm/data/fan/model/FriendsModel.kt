/*
 * Holds a friend list, a slot count and an optional ticket in use.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendsModel(
    val friends: List<FriendModel>,
    val slot: Int,
    val usingTicket: PurchaseTicketModel?,
)
