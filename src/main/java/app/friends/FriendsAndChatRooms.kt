package app.friends

/**
 * Bundles the grouped friends with one flat list of chat room details.
 */
data class FriendsAndChatRooms(val friends: Friends, val chatRooms: List<ChatRoomDetail>)
