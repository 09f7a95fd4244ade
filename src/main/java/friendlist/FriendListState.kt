package friendlist

/** The older home's friends list: its rows, in the order shown. */
data class FriendListState(val friends: List<Any?>)
