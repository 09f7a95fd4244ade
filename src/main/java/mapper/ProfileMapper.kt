/*
 * Turns the fan's stored record into an editable form and back, and turns an artist lookup into
 * one of two profile shapes. toProfileData and toFanInfo work as a pair: the first replaces
 * missing text with empty strings so the screen edits plain text, and the second turns empty
 * strings back into null and copies over the stored record. toProfile reads the ticket and slot
 * figures once, then branches on how the artist relates to the fan. The class keeps no state, so
 * its methods may be called in any order.
 */
package mapper

import app.friends.BestFriend
import app.friends.NormalFriend
import app.friends.NotFriend
import app.friends.ScheduledGoodbye
import com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiResult
import model.FanInfo
import profile.FriendProfileData
import profile.PhoneNumber
import profile.Profile
import profile.ProfileData
import profile.StarProfileData

/**
 * Maps what the repositories give (the fan's [FanInfo], an artist's [FetchArtiResult]) to the older
 * profile screens' [Profile], and an edited [ProfileData] back to the [FanInfo] that is saved.
 */
class ProfileMapper {

    /**
     * Id and email are read here, but toFanInfo never writes them. They, along with marketing
     * consent, push token, join date and database id, always come from the stored fan.
     * statusMessage is copied back as typed, so a missing one returns as an empty string.
     */
    fun toProfileData(fan: FanInfo): ProfileData = ProfileData(
        id = fan.id,
        email = fan.email,
        nick = fan.nickname,
        statusMessage = fan.statusMessage.orEmpty(),
        profileUrl = fan.profileImageUrl.orEmpty(),
        profileThumbnailUrl = fan.profileImageThumbnailUrl.orEmpty(),
        backgroundUrl = fan.backgroundUrl.orEmpty(),
        birthday = fan.birthDate.orEmpty(),
        countryCode = fan.country.orEmpty(),
        gender = fan.gender,
        // A fan without a phone number has none to show.
        phone = fan.phoneNumber.takeIf { it.isNotEmpty() }?.let {
            // The two country codes may be missing even when a number exists, and they become
            // empty strings here. toFanInfo falls back to the stored values only when the whole
            // phone is null, so these empty codes are written back as empty strings.
            PhoneNumber(it, fan.phoneCountryCode.orEmpty(), fan.phoneCountryCodeNumber.orEmpty())
        },
    )

    /** The stored [fan] with the edited fields of [data]; blank optional fields are sent as null. */
    fun toFanInfo(fan: FanInfo, data: ProfileData): FanInfo = fan.copy(
        nickname = data.nick,
        statusMessage = data.statusMessage,
        profileImageUrl = data.profileUrl.ifEmpty { null },
        profileImageThumbnailUrl = data.profileThumbnailUrl.ifEmpty { null },
        backgroundUrl = data.backgroundUrl.ifEmpty { null },
        birthDate = data.birthday.ifEmpty { null },
        country = data.countryCode.ifEmpty { null },
        gender = data.gender,
        phoneNumber = data.phone?.number ?: fan.phoneNumber,
        phoneCountryCode = data.phone?.countryCode ?: fan.phoneCountryCode,
        phoneCountryCodeNumber = data.phone?.code ?: fan.phoneCountryCodeNumber,
    )

    /** A friend (normal or best) becomes a friend profile, any other artist a star profile. */
    fun toProfile(result: FetchArtiResult): Profile {
        // Both branches read the same artist fields. nick falls back to name when it is null or
        // empty: nick "" with name "A" gives "A". The picture is the representative URL, else the
        // profile URL, else "".
        val arti = result.artiInfo
        // Any subscription counts as a ticket, whatever its plan.
        val hasTicket = result.subscription != null
        // A count of zero or less means no free slot.
        val hasEmptySlot = result.emptySlotCount > 0
        // Only NotFriend builds a star profile, and every other relation becomes a friend profile.
        // In the star branch, a subscription with emptySlotCount 0 gives hasTicket true and
        // hasEmptySlot false, so hasToBeTicket is true. In the friend branch, goodbyeAt is set
        // only for a NormalFriend whose status is ScheduledGoodbye. addFriendAt is set only for
        // NormalFriend and BestFriend, and ticketMonth and auto-renewal only for BestFriend. Any
        // field that does not apply is 0 or false.
        return when (val relation = result.arti) {
            is NotFriend -> StarProfileData(
                id = arti.id,
                nick = arti.nick?.takeIf { it.isNotEmpty() } ?: arti.name,
                name = arti.name,
                adminName = arti.adminName,
                profileUrl = arti.profileUrl.orEmpty(),
                profileThumbnailUrl = arti.profileUrlThumbnail.orEmpty(),
                imageUrl = arti.representativeProfileUrl ?: arti.profileUrl.orEmpty(),
                statusMessage = arti.statusMessage.orEmpty(),
                backgroundUrl = arti.backgroundUrl.orEmpty(),
                hasTicket = hasTicket,
                hasEmptySlot = hasEmptySlot,
                // A ticket is held but all its slots are taken: more friends need a bigger ticket.
                hasToBeTicket = hasTicket && !hasEmptySlot,
                defaultBackgroundUrl = arti.defaultBackgroundUrl.orEmpty(),
                isFavorite = relation.isFavorite,
                isBestFriendOnly = arti.addBestFriendOnly,
            )
            else -> FriendProfileData(
                dDay = relation.dDay,
                id = arti.id,
                nick = arti.nick?.takeIf { it.isNotEmpty() } ?: arti.name,
                name = arti.name,
                adminName = arti.adminName,
                profileUrl = arti.profileUrl.orEmpty(),
                profileThumbnailUrl = arti.profileUrlThumbnail.orEmpty(),
                imageUrl = arti.representativeProfileUrl ?: arti.profileUrl.orEmpty(),
                statusMessage = arti.statusMessage.orEmpty(),
                goodbyeAt = ((relation as? NormalFriend)?.status as? ScheduledGoodbye)?.endAt?.time ?: 0L,
                addFriendAt = when (relation) {
                    is NormalFriend -> relation.startAt.time
                    is BestFriend -> relation.startAt.time
                    else -> 0L
                },
                backgroundUrl = arti.backgroundUrl.orEmpty(),
                defaultBackgroundUrl = arti.defaultBackgroundUrl.orEmpty(),
                storeUrl = arti.storeUrl.orEmpty(),
                ticketMonth = (relation as? BestFriend)?.ticketMonth ?: 0,
                isAutoRenewal = (relation as? BestFriend)?.isAutoRenewal ?: false,
                isBestFriend = relation is BestFriend,
                hasTicket = hasTicket,
                hasEmptySlot = hasEmptySlot,
                isBestFriendOnly = arti.addBestFriendOnly,
            )
        }
    }
}
