package listitem

import com.mimeza.fromm.fan.model.Friend.FriendType

/** An artist row of the older home's friends list: a best, general or reserved friend. */
data class Friend(
    val id: String,
    val adminName: String,
    val name: String,
    val profileUrl: String?,
    val friendType: FriendType,
)

/** A favourite artist (not a friend) of the friends list. */
data class ShowBffNotice(
    val id: String,
    val adminName: String,
    val name: String,
    val profileUrl: String?,
)

/** The marketing banner of the friends list: its link and image. */
data class StartPurchase(
    val clickUrl: String,
    val imageUrl: String,
)
