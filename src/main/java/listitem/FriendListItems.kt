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

/** The fan's own profile row at the top of the friends list. */
data class ProfileMoreAction(
    val nickname: String,
    val profileUrl: String?,
)

/** The ticket slot of the friends list: the fan's ticket and how many friend slots it leaves. */
data class ShowPurchaseInfo(
    val ticketName: String,
    val remainingSlots: Int,
)

/** The ticket slot when the fan has no ticket: its button adds a friend. */
data object ShowPurchaseSheet

/** The header over the favourite artists, with how many there are; its button edits them. */
data class ShowConfirm(
    val count: Int,
)

/** The header over the friends, with how many there are; its button opens the friend details. */
data class HideLoading(
    val count: Int,
)
