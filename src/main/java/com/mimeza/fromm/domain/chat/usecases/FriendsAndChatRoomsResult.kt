/*
 * Wraps the FriendsAndChatRooms that GetFriendsAndChatRoomsUseCase returns; toString labels it
 * Result.
 */
package com.mimeza.fromm.domain.chat.usecases

import app.friends.FriendsAndChatRooms

data class FriendsAndChatRoomsResult(
    val friendsAndChatRooms: FriendsAndChatRooms,
) {
    override fun toString(): String = "Result(friendsAndChatRooms=$friendsAndChatRooms)"
}
