/*
 * Wraps a NotFriend in an action whose reducer, FriendActionReducer with kind 0, copies that
 * friend into ArtiProfileState.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import app.friends.NotFriend

internal data class AddFavoriteAction(
    private val notFriend: NotFriend
) : StateTypeDispatcher(FriendActionReducer(notFriend, 0)) {
    override fun toString(): String = "AddFavorite(notFriend=$notFriend)"
}
