package chatitem

/** The chats tab's only row when the fan has no rooms (no friends yet): it offers to add one. */
data object EmptyFriendItem
