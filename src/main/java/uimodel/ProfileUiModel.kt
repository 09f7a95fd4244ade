package uimodel

import profile.ProfileData

/** What the older profile's main screen (ProfileMainFragment) shows. */
sealed interface ProfileUiModel

/** Nothing loaded yet: the views keep what they show. */
data object EmptyProfile : ProfileUiModel

/** The fan's own profile. */
data class BasicProfile(val data: ProfileData) : ProfileUiModel

/** An artist the fan is not friends with: a favourite or a recommended one. */
data class StarProfile(
    val id: String,
    val nick: String,
    val name: String,
    val adminName: String,
    val profileUrl: String,
    val profileThumbnailUrl: String,
    val imageUrl: String,
    val statusMessage: String,
    val backgroundUrl: String,
    val hasTicket: Boolean,
    val hasEmptySlot: Boolean,
    val hasToBeTicket: Boolean,
    val defaultBackgroundUrl: String,
    val isFavorite: Boolean,
    val isBestFriendOnly: Boolean,
) : ProfileUiModel

/** An artist the fan is friends with. */
data class FriendProfile(
    val dDay: Int,
    val id: String,
    val nick: String,
    val name: String,
    val adminName: String,
    val profileUrl: String,
    val profileThumbnailUrl: String,
    val imageUrl: String,
    val statusMessage: String,
    val goodbyeAt: Long,
    val addFriendAt: Long,
    val backgroundUrl: String,
    val defaultBackgroundUrl: String,
    val storeUrl: String,
    val ticketMonth: Int,
    val isAutoRenewal: Boolean,
    val isBestFriend: Boolean,
    val hasTicket: Boolean,
    val hasEmptySlot: Boolean,
    val isBestFriendOnly: Boolean,
) : ProfileUiModel
