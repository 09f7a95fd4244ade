package chat

/** The fan's favourite artists as the older home loads them with the friends list. */
data class ChatInfo(val favoriteStarIds: List<String>)
