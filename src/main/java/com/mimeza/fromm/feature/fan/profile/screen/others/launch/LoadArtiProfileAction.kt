/*
 * Bundles the eight values the arti profile screen receives at load into one action and hands
 * them, in constructor order, to LoadArtiProfileReducer. hashCode and toString are written by
 * hand, while equals stays the one the data class generates.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import billing.PurchaseTicket
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import app.feed.SubscribedChannel
import app.friends.ChatRoomDetail
import app.theme.ProfileTheme

internal data class LoadArtiProfileAction(
    private val normalFriendsCount: Int,
    private val userNickname: String,
    private val theme: ProfileTheme?,
    private val friend: ChatRoomDetail,
    private val subscribedChannel: SubscribedChannel?,
    private val ticket: PurchaseTicket?,
    private val fromChat: Boolean,
    private val isBffGoodbyeEnabled: Boolean
) : StateTypeDispatcher(LoadArtiProfileReducer(normalFriendsCount, userNickname, theme, friend, subscribedChannel, ticket, fromChat, isBffGoodbyeEnabled)) {
    /**
     * Folds all eight properties together with the usual 31 multiplier, starting from friend, and
     * each null property adds 0. The generated equals compares the same eight properties, so equal
     * actions get equal hashes. Keep both sets in step when adding a property.
     */
    override fun hashCode(): Int {
        var result = friend.hashCode()
        result = 31 * result + (subscribedChannel?.hashCode() ?: 0)
        result = 31 * result + fromChat.hashCode()
        result = 31 * result + userNickname.hashCode()
        result = 31 * result + (ticket?.hashCode() ?: 0)
        result = 31 * result + normalFriendsCount.hashCode()
        result = 31 * result + (theme?.hashCode() ?: 0)
        result = 31 * result + isBffGoodbyeEnabled.hashCode()
        return result
    }

    override fun toString(): String =
        "LoadArtiProfile(friend=$friend, subscribedChannel=$subscribedChannel, fromChat=$fromChat, " +
                "userNickname=$userNickname, ticket=$ticket, normalFriendsCount=$normalFriendsCount, " +
                "theme=$theme, isBffGoodbyeEnabled=$isBffGoodbyeEnabled)"
}
