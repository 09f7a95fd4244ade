package profile

import com.mimeza.fromm.fan.model.Profile.Gender

/**
 * What the older profile screens (fan/ui/profile) hold for the profile they show: nothing yet, the
 * fan's own profile, an artist who is not a friend (a star) or a friend.
 */
sealed interface Profile

/** No profile loaded yet. */
data object EmptyProfileData : Profile

/** The fan's phone number: its number, the country's code ("KR") and its calling code ("82"). */
data class PhoneNumber(val number: String, val countryCode: String, val code: String)

/** The signed-in fan's own profile, as shown and edited. */
data class ProfileData(
    val id: String,
    val email: String,
    val nick: String,
    val statusMessage: String,
    val profileUrl: String,
    val profileThumbnailUrl: String,
    val backgroundUrl: String,
    val birthday: String,
    val countryCode: String,
    val gender: Gender,
    val phone: PhoneNumber?,
) : Profile

/** An artist the fan is not friends with. */
data class StarProfileData(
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
) : Profile

/** An artist the fan is friends with (best friend or normal friend). */
data class FriendProfileData(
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
) : Profile
