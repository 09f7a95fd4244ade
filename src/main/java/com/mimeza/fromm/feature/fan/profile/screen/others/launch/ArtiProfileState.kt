/*
 * Immutable state for a profile screen about one friend, used through the MVI state contract.
 * Every derived field follows one rule: a NotFriend that is not a favorite gets representative or
 * default values. Favorites, and any friend that is not a NotFriend, get their own values.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import app.feed.SubscribedChannel
import app.friends.ChatRoomDetail as Friend
import app.friends.NotFriend
import app.theme.ProfileTheme
import billing.PurchaseTicket
import com.mimeza.fromm.core.architecture.mvi.MviState

data class ArtiProfileState(
    val friend: Friend,
    val subscribedChannel: SubscribedChannel?,
    val fromChat: Boolean,
    val nicknameInput: NicknameInput,
    val completeAddFriend: Boolean,
    val showLoading: Boolean,
    val ticket: PurchaseTicket?,
    val normalFriendsCount: Int,
    val theme: ProfileTheme?,
    val isBffGoodbyeEnabled: Boolean
) : MviState {
    /**
     * A non-favorite NotFriend shows the representative profile URL. All other cases show the
     * thumbnail URL.
     */
    val primaryText = friend.let {
        if (it is NotFriend) {
            if (it.isFavorite) it.arti.profileUrlThumbnail
            else it.arti.representativeProfileUrl
        } else it.arti.profileUrlThumbnail
    }

    val secondaryText = friend.let {
        if (it is NotFriend) {
            if (it.isFavorite) it.arti.profileUrl
            else it.arti.representativeProfileUrl
        } else it.arti.profileUrl
    }

    /**
     * Only a non-favorite NotFriend falls back to defaultBackgroundUrl.
     */
    val tertiaryText = friend.let {
        if (it is NotFriend) {
            if (it.isFavorite) it.arti.backgroundUrl
            else it.arti.defaultBackgroundUrl
        } else it.arti.backgroundUrl
    }

    val label = friend.let {
        if (it is NotFriend) {
            if (it.isFavorite) it.arti.nick
            else it.arti.name
        } else it.arti.nick
    }

    /**
     * Any friend that is not a NotFriend counts as available.
     */
    val isFriendAvailable = friend.let {
        if (it is NotFriend) it.isFavorite else true
    }

    /**
     * A missing ticket or slot counts as 0. For example, slot 5 with 3 normal friends gives true;
     * with no ticket and a count of 0, it gives false.
     */
    val isFriendCapExceeded = (ticket?.ticket?.slot ?: 0) > normalFriendsCount

    companion object {
        /**
         * One instance fills both the friend field and NicknameInput.friend. Its type must
         * therefore fit NotFriend.
         */
        private val notFriend = Friend.EMPTY

        val EMPTY = ArtiProfileState(
            friend = notFriend,
            subscribedChannel = null,
            fromChat = false,
            nicknameInput = NicknameInput("", "", 0, 0,
                notFriend, false
            ),
            completeAddFriend = false,
            showLoading = false,
            ticket = null,
            normalFriendsCount = 0,
            theme = null,
            isBffGoodbyeEnabled = false
        )
    }
}
