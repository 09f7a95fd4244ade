/*
 * Packs a NormalFriend and the normal friend count into an action whose reducer is built by s_2
 * from the count, the friend and the trailing argument 4.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import androidx.media3.exoplayer.s_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import app.friends.NormalFriend

internal data class CompleteAddNormalFriendAction(
    private val friend: NormalFriend,
    private val normalFriendsCount: Int
) : StateTypeDispatcher(s_2(normalFriendsCount, friend, 4)) {
    override fun toString(): String =
        "CompleteAddNormalFriend(friend=$friend, normalFriendsCount=$normalFriendsCount)"
}
