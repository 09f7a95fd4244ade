/*
 * Converts network models for stars, friends, favourites, hosts, chat rooms and the fan profile
 * into the app's model types. Each friend mapper builds its star through toStarModel, so the name
 * comes from nameOverseas.value and groups shrink to their ids. Only favourites mark the star as a
 * favourite; the other mappers leave that flag null. Enum-like server strings and numbers fall
 * back to a default when nothing matches.
 */
package app.util2

import app.chat.model.ChatRoom
import app.chat.model.ChatRoomSettings
import app.chat.model.Host
import app.friends.Arti
import app.friends.BestFriend
import app.friends.NormalFriend
import app.friends.NormalStatus
import app.friends.NotFriend
import app.friends.ReservedBestFriend
import app.friends.ScheduledGoodbye
import com.mimeza.fromm.data.datasource.network.model.BestFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.FanProfileDataModel
import com.mimeza.fromm.fan.model.Profile
import model.FanInfo
import com.mimeza.fromm.data.datasource.network.model.ChatRoomDataModel
import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.mimeza.fromm.data.datasource.network.model.HostDataModel
import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.ReservedBestFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.StarDataModel

/** Server friend, star and room models to the app's friend and chat-room types. */
fun StarDataModel.toStarModel(isFavorite: Boolean?): Arti = Arti(
    id = id,
    adminName = adminName,
    name = nameOverseas.value,
    nick = nick,
    profileUrl = profileUrl,
    profileUrlThumbnail = profileUrlThumbnail,
    backgroundUrl = backgroundUrl,
    defaultBackgroundUrl = defaultBackgroundUrl,
    representativeProfileUrl = representativeProfileUrl,
    storeUrl = storeUrl,
    statusMessage = statusMessage,
    groupIds = group.map { it.id },
    keywords = keywords,
    serviceStartAt = serviceStartAt,
    addBestFriendOnly = addBestFriendOnly,
    nameOverseas = nameOverseas.toMap(),
    isFavorite = isFavorite,
)

/**
 * A plain star list carries no favourite state, so each isFavorite stays null.
 */
fun List<StarDataModel>.toStarModels(): List<Arti> = map { it.toStarModel(null) }

/**
 * dDay and ticketMonth are narrowed with toInt; sharedUrl and hostChatRoomId come from the caller
 * and default to null, not from the server model.
 */
fun BestFriendDataModel.toBestFriend(sharedUrl: String? = null, hostChatRoomId: String? = null) = BestFriend(
    star.toStarModel(null), startAt, endAt, dDay.toInt(), ticketMonth.toInt(), isAutoRenewal, chatRoomId, hostChatRoomId, sharedUrl,
)

/** A normal friend with an end date has said goodbye and leaves on that date. */
fun NormalFriendDataModel.toNormalFriend(sharedUrl: String? = null, hostChatRoomId: String? = null) = NormalFriend(
    star.toStarModel(null), startAt, dDay.toInt(), endAt?.let(::ScheduledGoodbye) ?: NormalStatus, chatRoomId, hostChatRoomId, sharedUrl,
)

/**
 * Unlike the best and normal friend mappers, this one takes sharedUrl from the server model
 * itself.
 */
fun ReservedBestFriendDataModel.toReservedBestFriend() = ReservedBestFriend(star.toStarModel(null), dDay.toInt(), sharedUrl)

/**
 * Each favourite star becomes a NotFriend with true passed both as the star's favourite flag and
 * as the NotFriend's second argument.
 */
fun List<FavoriteStarDataModel>.toNotFriends(): List<NotFriend> =
    map { NotFriend(it.star.toStarModel(true), true, it.favoriteAddedAt, it.sharedUrl) }

/**
 * The relationship string matches an entry name case-insensitively, so "not_friend" matches
 * NOT_FRIEND; a string that matches no entry also gives NOT_FRIEND.
 */
fun HostDataModel.toHost() = Host(
    userId, userType, profileUrl, profileUrlThumbnail, defaultProfileUrl, defaultNameOverseas.value, nick, nameAdmin,
    Host.Relationship.entries.firstOrNull { it.name.equals(relationship, ignoreCase = true) } ?: Host.Relationship.NOT_FRIEND,
)

fun List<ChatRoomDataModel>.toChatRooms(): List<ChatRoom> = map {
    // Each room starts with 0 and null for its last two fields, which the server list does not
    // supply.
    ChatRoom(it.id, it.hostChatRoomId, it.host.toHost(), ChatRoomSettings(it.chatRoomName, it.nick, it.pushEnabled, it.currentStartAt), 0, null)
}

/** The server's profile of the signed-in fan; an unknown gender number counts as none and a missing phone number as empty. */
fun FanProfileDataModel.toFanInfo() = FanInfo(
    id, email, nick, birthday, Profile.Gender.entries.firstOrNull { it.value == gender } ?: Profile.Gender.NONE, countryCode,
    profileUrl, profileUrlThumbnail, backgroundUrl, statusMessage, isMarketingAgree, phoneCountryCode, phoneCountryCodeNumber,
    phoneNumber.orEmpty(), pushToken, createdAt, databaseId,
)
