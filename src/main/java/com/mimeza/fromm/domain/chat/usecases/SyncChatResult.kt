package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.ChatChanges
import app.friends.FriendsAndChatRooms
import kotlinx.coroutines.flow.Flow

data class SyncChatResult(
    val friendsAndChatRooms: FriendsAndChatRooms,
    val chatStream: Flow<ChatChanges>,
    val normalFriendAddedFlow: Flow<String>?
) {
    /**
     * Printed as Result(...); normalFriendAddedFlow shows null after a non-initial sync.
     */
    override fun toString(): String =
        "Result(friendsAndChatRooms=" + friendsAndChatRooms + ", chatStream=" + chatStream +
            ", normalFriendAddedFlow=" + normalFriendAddedFlow + ")"
}
