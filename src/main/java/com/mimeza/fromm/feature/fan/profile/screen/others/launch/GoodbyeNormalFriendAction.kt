/*
 * Packs a NotFriend and the normal friend count into an action whose reducer comes from s_2 with
 * trailing argument 5, where CompleteAddNormalFriendAction uses 4.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import androidx.media3.exoplayer.s_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import app.friends.NotFriend

internal data class GoodbyeNormalFriendAction(
    private val friend: NotFriend,
    private val normalFriendsCount: Int
) : StateTypeDispatcher(s_2(normalFriendsCount, friend, 5)) {
    override fun toString(): String =
        "GoodbyeNormalFriend(friend=$friend, normalFriendsCount=$normalFriendsCount)"
}
