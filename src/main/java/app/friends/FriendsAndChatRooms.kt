package app.friends

import app.chat.model.ChatRoom

/**
 * Bundles the grouped friends with one flat list of chat rooms.
 */
data class FriendsAndChatRooms(val friends: Friends, val chatRooms: List<ChatRoom>)
