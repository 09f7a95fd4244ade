/*
 * Sends a NotFriend through FriendActionReducer with kind 1, which sets the friend and rebuilds
 * the nickname input with its submit gating.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import app.friends.NotFriend

internal data class GoodbyeBestFriendAction(private val friend: NotFriend) :
    StateTypeDispatcher(FriendActionReducer(friend, 1)) {
    override fun toString(): String = "GoodbyeBestFriend(friend=$friend)"
}
