/*
 * Routes a NotFriend to FriendActionReducer with kind 2, which, like kind 0, only copies the
 * friend into ArtiProfileState.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import app.friends.NotFriend

internal data class RemoveFavoriteAction(private val notFriend: NotFriend) :
    StateTypeDispatcher(FriendActionReducer(notFriend, 2)) {
    override fun toString(): String = "RemoveFavorite(notFriend=$notFriend)"
}
