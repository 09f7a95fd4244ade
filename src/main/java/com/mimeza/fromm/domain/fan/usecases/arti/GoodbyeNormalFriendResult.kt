/*
 * Holds what a screen needs after a normal friendship ends: the chat room detail, the user's
 * nickname, the remaining normal friend count and a flag, plus a channel, ticket and theme that
 * may each be null.
 */
package com.mimeza.fromm.domain.fan.usecases.arti

import app.friends.ChatRoomDetail
import app.feed.SubscribedChannel
import app.theme.ProfileTheme
import billing.PurchaseTicket

data class GoodbyeNormalFriendResult(
    val friend: ChatRoomDetail,
    val subscribedChannel: SubscribedChannel?,
    val userNickname: String,
    val ticket: PurchaseTicket?,
    val normalFriendsCount: Int,
    val theme: ProfileTheme?,
    val isBffGoodbyeEnabled: Boolean,
) {
    /**
     * Prints every field under the label Result, with nothing masked.
     */
    override fun toString(): String =
        "Result(friend=$friend, subscribedChannel=$subscribedChannel, userNickname=$userNickname, " +
            "ticket=$ticket, normalFriendsCount=$normalFriendsCount, theme=$theme, " +
            "isBffGoodbyeEnabled=$isBffGoodbyeEnabled)"
}
