/*
 * Serves chat rooms, friend lists, chat-room settings, themes, onboarding flags and auto-renewal
 * state by combining an in-memory API cache, the network service, and per-level preference stores
 * and databases. Most reads try cacheDataSource first and call appApiService only on a miss;
 * successful responses are written back into the cache so later reads find them. The user level
 * held in the cache (FAN, ARTI or MANAGER) selects the endpoint, preference store or database for
 * each call, so that level has to be set before most methods run; many of them throw
 * ChatException.UserLevelIsNull otherwise. Each API result is turned into an ApiResult by
 * toResult, and every failure variant is mapped to a domain exception. Fan room nicknames are
 * copied into fan preferences through saveChatRoomNick whenever room data is fetched or changed.
 */
package com.mimeza.fromm.data.repositories.chat

import app.chat.model.ChatRoomDetail
import app.chat.model.ChatUser
import app.chat.util.toChatRoomDetail
import app.friends.AutoRenewalStatus
import app.friends.ChatRoomDetail as Friend
import app.friends.Friends
import app.friends.FriendsAndChatRooms
import app.friends.NotFriend
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import app.theme.ArtiThemeMeta
import app.chat.model.ChatRoom
import app.theme.ChatTheme
import app.util2.toBestFriend
import app.util2.toNormalFriend
import app.util2.toReservedBestFriend
import app.util2.toChatRooms
import app.util2.toChatTheme
import app.util2.toStarModel
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.core.model.common.OnboardingType
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.fan.exceptions.AppThemeException
import com.mimeza.fromm.domain.fan.exceptions.ArtiException
import com.mimeza.fromm.domain.fan.exceptions.AuthException
import com.mimeza.fromm.domain.fan.exceptions.ChatException
import com.mimeza.fromm.domain.fan.exceptions.CommonException
import com.mimeza.fromm.data.datasource.datastore.ArtiPreferenceDataSource
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.RevokeAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.ActivateAutoRenewalError
import com.mimeza.fromm.data.datasource.network.body.ActivateAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.ChatRoomDetailError
import com.mimeza.fromm.data.datasource.network.body.ChatRoomDetailRequest
import com.mimeza.fromm.data.datasource.network.body.ChatRoomsBody
import com.mimeza.fromm.data.datasource.network.body.ChatRoomsError
import com.mimeza.fromm.data.datasource.network.body.CheckAutoRenewalError
import com.mimeza.fromm.data.datasource.network.body.CheckAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.ChinaPromotionTargetError
import com.mimeza.fromm.data.datasource.network.body.FriendsAndChatRoomsBody
import com.mimeza.fromm.data.datasource.network.body.FriendsError
import com.mimeza.fromm.data.datasource.network.body.ManagerProfileError
import com.mimeza.fromm.data.datasource.network.body.ProfileError
import com.mimeza.fromm.data.datasource.network.body.StarError
import com.mimeza.fromm.data.datasource.network.body.StarProfileError
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import com.mimeza.fromm.data.datasource.network.model.ChatRoomDataModel
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.utils.ReaderApiCallManager
import java.util.Date
import java.util.Locale

/**
 * Keeps no state of its own: every cached value lives in cacheDataSource, so the cache writes and
 * invalidations made here (clearFriends, list patches) are exactly what the next read in this
 * class sees.
 */
internal class ChatRoomRepositoryImpl(
    private val cacheDataSource: ApiCacheDataSource,
    private val appApiService: AppApiService,
    private val fanDbDataSource: FanDbDataSource,
    private val artiDbDataSource: ArtiDbDataSource,
    private val readerApiCallManager: ReaderApiCallManager,
    private val fanPreferenceDataSource: FanSessionPreferenceDataSource,
    private val artiPreferenceDataSource: ArtiPreferenceDataSource,
) : ChatRoomRepository {

    override suspend fun getChatRooms(level: ChatUserLevel): List<ChatRoom> {
        // A cache hit returns at once for any level, including FAN. The cached raw list may have
        // been filled by this method or by getFriendsAndChatRooms.
        cacheDataSource.chatRooms?.let { return it.toChatRooms() }

        val result = when (level) {
            ChatUserLevel.ARTI -> appApiService.getStarChatRooms().toResult(ChatRoomsError.Companion::convert)
            ChatUserLevel.MANAGER -> appApiService.getManagerChatRooms().toResult(ChatRoomsError.Companion::convert)
            // In this class, fans get their rooms together with their friends through
            // getFriendsAndChatRooms, so this path refuses them before any network call.
            ChatUserLevel.FAN -> throw ChatException.UserLevelNotMatched
        }

        // The inner when is exhaustive with a single branch, so every failure ends as an
        // AppException carrying the server message.
        return when (result) {
            is ApiResult.Failure -> when (val error = result.error) {
                is ChatRoomsError.UnExceptedError -> throw AppException.create(error.message)
            }

            is ApiResult.Success -> {
                // The raw data models are cached, not the converted rooms, so toChatRooms runs
                // again on every cache hit.
                result.data!!.chatRooms.also {
                    cacheDataSource.chatRooms = it
                }.toChatRooms()
            }
        }
    }

    /**
     * The cached detail is returned only when isInitial is true. With isInitial false the server
     * is always asked and the cache is overwritten, even if a cached copy exists.
     */
    override suspend fun getChatRoomDetail(chatRoomId: String, isInitial: Boolean): ChatRoomDetail {
        var cachingResult: ChatRoomDetail? =
            cacheDataSource.getChatRoomDetail(chatRoomId)?.toChatRoomDetail()
        if (cachingResult != null && isInitial) {
            return cachingResult
        }

        // A null level throws before any request is made; otherwise the level picks one of three
        // detail endpoints that share one error converter.
        val result = when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> appApiService.getFanChatRoomDetail(chatRoomId)
            UserLevel.ARTI -> appApiService.getStarChatRoomDetail(chatRoomId)
            UserLevel.MANAGER -> appApiService.getManagerChatRoomDetail(chatRoomId)
        }.toResult(ChatRoomDetailError.Companion::convert)

        return when (result) {
            is ApiResult.Failure -> when (val error = result.error) {
                // ForbiddenContent becomes a one-entry map from the rejected target to its words,
                // the same shape used by updateChatRoomDetail and getChatUser.
                ChatRoomDetailError.ChatRoomNotFound -> throw ChatException.ChatRoomNotFound
                is ChatRoomDetailError.ForbiddenContent -> throw CommonException.ForbiddenContent(
                    mapOf(error.target to error.words)
                )

                is ChatRoomDetailError.UnExpectedError -> throw AppException.create(error.message)
            }

            is ApiResult.Success -> {
                // The raw body is cached under the requested chatRoomId, while the nick is
                // mirrored under the body's hostChatRoomId, so one room is stored under two
                // different keys.
                result.data!!.chatRoom!!.also { body ->
                    cachingResult = body.toChatRoomDetail()
                    cacheDataSource.setChatRoomDetail(chatRoomId, body)
                    // Has an effect only for fans; for other levels saveChatRoomNick returns
                    // without writing.
                    saveChatRoomNick(
                        cachingResult!!.hostChatRoomId,
                        cachingResult!!.chatRoomSettings.nick,
                    )
                }
                // Returns the detail converted from this response, not the cached value read at
                // the start.
                cachingResult!!
            }
        }
    }

    /**
     * isSan false lets a complete cache answer; isSan true always goes to the server. isInitial
     * and isSync only choose which endpoint is called on a miss.
     */
    override suspend fun getFriendsAndChatRooms(
        isSan: Boolean,
        isInitial: Boolean,
        isSync: Boolean,
    ): FriendsAndChatRooms {
        if (!isSan) {
            val normalFriends = cacheDataSource.normalFriendsDataModels
            val bestFriends = cacheDataSource.bestFriendsDataModels
            val reservedBestFriends = cacheDataSource.reservedBestFriendsDataModels
            val favoriteStars = cacheDataSource.favoriteStarsDataModels
            val rooms: List<ChatRoomDataModel>? = cacheDataSource.chatRooms
            // All five cached lists must be present. For example, if only favoriteStars is null,
            // nothing is served from cache and all of it is fetched again.
            if (normalFriends != null && bestFriends != null && reservedBestFriends != null &&
                favoriteStars != null && rooms != null
            ) {
                return FriendsAndChatRooms(
                    friends = Friends(
                        bestFriends = bestFriends.map { it.toBestFriend() },
                        normalFriends = normalFriends.map { it.toNormalFriend() },
                        reservedBestFriends = reservedBestFriends.map { it.toReservedBestFriend() },
                        favoriteStars = favoriteStars.map {
                            // Cached favourites are rebuilt as non-friend stars marked favourite,
                            // with no shared URL and a null argument to toStarModel. The cached
                            // path also reports lastUpdatedAt as null.
                            NotFriend(
                                arti = it.star.toStarModel(null),
                                isFavorite = true,
                                favoriteAddedAt = it.favoriteAddedAt,
                                sharedUrl = null,
                            )
                        },
                        lastUpdatedAt = null,
                    ),
                    chatRooms = rooms.toChatRooms()
                )
            }
        }

        // Branch order matters: isInitial wins first, then the first call for the key, then
        // isSync, and the plain endpoint is the fallback. For example, isInitial false and isSync
        // true still uses the reader endpoint if readerApiCallManager reports a first call.
        val result = when {
            isInitial -> appApiService.getFriendAndChatRoomsReader()
                .toResult(FriendsError.Companion::convert)

            readerApiCallManager.isFirstCall("chat/fanFriendAndChatRooms") -> {
                // The status is updated before the request, so a request that then fails is still
                // counted as made.
                readerApiCallManager.updateCallStatus("chat/fanFriendAndChatRooms")
                appApiService.getFriendAndChatRoomsReader().toResult(FriendsError.Companion::convert)
            }

            isSync -> appApiService.getFriendAndChatRoomsSync()
                .toResult(FriendsError.Companion::convert)

            else -> appApiService.getFriendAndChatRooms()
                .toResult(FriendsError.Companion::convert)
        }

        return when (result) {
            is ApiResult.Failure -> when (val error = result.error) {
                is FriendsError.UnExpectedError -> throw AppException.create(error.message)
            }

            is ApiResult.Success -> {
                // Replaces all four friend lists and the room list in the cache; these are the
                // values the isSan false path reads on its next call.
                result.data!!.let { body ->
                    cacheDataSource.setFriendsDataModels(
                        normalFriendsDataModels = body.normalFriends,
                        bestFriendsDataModels = body.bestFriends,
                        reservedBestFriendsDataModels = body.reservedBestFriends,
                        favoriteStarDataModels = body.favoriteStars,
                    )
                    cacheDataSource.chatRooms = body.chatRooms

                    // Stored as epoch milliseconds, only for non-initial fetches whose body
                    // carries a timestamp.
                    if (!isInitial && body.lastUpdatedAt != null) {
                        fanPreferenceDataSource.setLastUpdatedFriendsAt(body.lastUpdatedAt!!.time)
                    }
                    // map is used only for its side effect; the resulting list is discarded.
                    body.chatRooms.map {
                        saveChatRoomNick(
                            it.hostChatRoomId,
                            it.nick,
                        )
                    }

                    // Unlike the cached result, this one carries the server's lastUpdatedAt.
                    FriendsAndChatRooms(
                        friends = Friends(
                            bestFriends = body.bestFriends.map { it.toBestFriend() },
                            normalFriends = body.normalFriends.map { it.toNormalFriend() },
                            reservedBestFriends = body.reservedBestFriends.map { it.toReservedBestFriend() },
                            favoriteStars = body.favoriteStars.map {
                                NotFriend(
                                    arti = it.star.toStarModel(null),
                                    isFavorite = true,
                                    favoriteAddedAt = it.favoriteAddedAt,
                                    sharedUrl = null,
                                )
                            },
                            lastUpdatedAt = body.lastUpdatedAt,
                        ),
                        chatRooms = body.chatRooms.toChatRooms(),
                    )
                }
            }
        }
    }

    /**
     * Writes only when the cached level is FAN; a null level or any other level skips. A null nick
     * is stored as an empty string.
     */
    private fun saveChatRoomNick(hostChatRoomId: String, nick: String?) {
        if (cacheDataSource.userLevel != UserLevel.FAN) return

        fanPreferenceDataSource.saveChatRoomNick(hostChatRoomId, nick ?: "")
    }

    /**
     * Returns the server id of the room with this host id, or null. It tries the cached list
     * first, then fetches the level's room list without caching it.
     */
    override suspend fun getChatRoomId(hostChatRoomId: String): String? {
        cacheDataSource.chatRooms
            ?.firstOrNull { it.hostChatRoomId == hostChatRoomId }
            ?.let { return it.id }

        // Unlike the other methods, failures are not thrown here: a null level, a failed call or a
        // missing match all give null.
        return when (cacheDataSource.userLevel ?: return null) {
            UserLevel.FAN -> {
                // Fans have no room-list endpoint of their own here, so their rooms are taken from
                // the reader friends-and-rooms response.
                appApiService.getFriendAndChatRoomsReader().toResult(FriendsError.Companion::convert).let {
                    (it as? ApiResult.Success)?.data as? FriendsAndChatRoomsBody
                }?.chatRooms
            }

            UserLevel.MANAGER -> {
                appApiService.getManagerChatRooms().toResult(ChatRoomsError.Companion::convert).let {
                    (it as? ApiResult.Success)?.data as? ChatRoomsBody
                }?.chatRooms
            }

            UserLevel.ARTI -> {
                appApiService.getStarChatRooms().toResult(ChatRoomsError.Companion::convert).let {
                    (it as? ApiResult.Success)?.data as? ChatRoomsBody
                }?.chatRooms
            }
        }?.firstOrNull { it.hostChatRoomId == hostChatRoomId }
            ?.id
    }

    /**
     * A null argument means "leave unchanged": it is sent as null in the request and replaced by
     * the old value when the cache is patched.
     */
    override suspend fun updateChatRoomDetail(
        chatRoomId: String,
        chatRoomName: String?,
        nick: String?,
        pushEnabled: Boolean?,
    ) {
        val body = ChatRoomDetailRequest(
            name = chatRoomName,
            nick = nick,
            pushEnabled = pushEnabled,
        )

        val result = when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> appApiService.updateFanChatRoomDetail(chatRoomId, body)
            UserLevel.ARTI -> appApiService.updateStarChatRoomDetail(chatRoomId, body)
            UserLevel.MANAGER -> appApiService.updateManagerChatRoomDetail(chatRoomId, body)
        }.toResult(ChatRoomDetailError.Companion::convert)

        when (result) {
            is ApiResult.Failure -> when (val error = result.error) {
                ChatRoomDetailError.ChatRoomNotFound -> throw ChatException.ChatRoomNotFound
                is ChatRoomDetailError.ForbiddenContent -> throw CommonException.ForbiddenContent(
                    mapOf(error.target to error.words)
                )

                is ChatRoomDetailError.UnExpectedError -> throw AppException.create(error.message)
            }

            is ApiResult.Success -> {
                // A cached detail is patched only if one exists; return@also then skips the nick
                // mirror as well.
                cacheDataSource.getChatRoomDetail(chatRoomId).also { oldDetail ->
                    if (oldDetail == null) return@also
                    cacheDataSource.setChatRoomDetail(
                        chatRoomId, oldDetail.copy(
                            chatRoomName = chatRoomName ?: oldDetail.chatRoomName,
                            nick = nick ?: oldDetail.nick,
                            pushEnabled = pushEnabled ?: oldDetail.pushEnabled,
                        )
                    )
                    // Mirrors the effective nick, which is the new one if given, otherwise the
                    // cached one.
                    saveChatRoomNick(
                        oldDetail.hostChatRoomId,
                        nick ?: oldDetail.nick,
                    )
                }

                // Rebuilds the list and patches only the room whose id matches. For example, with
                // rooms a and b and chatRoomId b, a is kept as is and b gets the non-null new
                // values. A missing list stays missing.
                cacheDataSource.chatRooms?.let {
                    cacheDataSource.chatRooms = it.map { chatRoom ->
                        chatRoom.takeIf { chatRoom.id != chatRoomId }
                            ?: chatRoom.copy(
                                chatRoomName = chatRoomName ?: chatRoom.chatRoomName,
                                nick = nick ?: chatRoom.nick,
                                pushEnabled = pushEnabled ?: chatRoom.pushEnabled,
                            )
                    }
                }
            }
        }
    }

    /**
     * Returns whether the pay and auto-renewal options are available for this best friend. Some
     * failures also correct the friends cache before they are thrown.
     */
    override suspend fun checkAutoRenewal(bestFriendId: String): AutoRenewalStatus {
        val body = CheckAutoRenewalRequest(bestFriendId)

        val result = appApiService.checkAutoRenewal(body)
            .toResult(CheckAutoRenewalError.Companion::convert)

        when (result) {
            is ApiResult.Failure -> when (val error = result.error) {
                CheckAutoRenewalError.AlreadyRenewed -> {
                    // The cached best friend is marked renewed before throwing, so the cache
                    // already agrees with the server when the caller handles the exception.
                    cacheDataSource.activateAutoRenewalBestFriendDataModel(bestFriendId)
                    throw ArtiException.AlreadyRenewed
                }

                CheckAutoRenewalError.NotABestFriend -> {
                    // The whole friends cache is dropped, so the next getFriendsAndChatRooms with
                    // isSan false misses the cache and refetches.
                    cacheDataSource.clearFriends()
                    throw ArtiException.NotBestFriend
                }

                CheckAutoRenewalError.StarNotFound -> throw ArtiException.ArtiNotFound
                is CheckAutoRenewalError.UnExceptedError -> throw AppException.create(error.message)
                // This failure is surfaced as a plain Exception rather than a domain exception.
                CheckAutoRenewalError.UserNotFound -> throw Exception("UserNotFound")
            }

            is ApiResult.Success -> return result.data!!
                .let {
                    // Maps frommPayAvailable and autoRenewalAvailable directly onto the returned
                    // status.
                    AutoRenewalStatus(
                        isPayAvailable = it.frommPayAvailable,
                        isAutoRenewalAvailable = it.autoRenewalAvailable,
                    )
                }
        }
    }

    /**
     * The revoke response is decoded with the activate error converter, so it shares the same
     * failure variants.
     */
    override suspend fun revokeAutoRenewal(bestFriendId: String) {
        val result = appApiService.revokeAutoRenewal(RevokeAutoRenewalRequest(bestFriendId))
            .toResult(ActivateAutoRenewalError.Companion::convert)
        // The cached friends hold the renewal flag: they are dropped either way.
        cacheDataSource.clearFriends()
        if (result is ApiResult.Failure) when (val error = result.error) {
            ActivateAutoRenewalError.NotABestFriend -> throw ArtiException.NotBestFriend
            ActivateAutoRenewalError.StarNotFound -> throw ArtiException.ArtiNotFound
            is ActivateAutoRenewalError.UnExceptedError -> throw AppException.create(error.message)
            ActivateAutoRenewalError.UserNotFound -> throw Exception("UserNotFound")
            // AlreadyRenewed is ignored here, so the method returns normally. Any other failure
            // throws after the cache has already been cleared.
            ActivateAutoRenewalError.AlreadyRenewed -> Unit
        }
    }

    /**
     * On success the cached best friend is marked renewed. AlreadyRenewed is treated the same way
     * and returns without throwing.
     */
    override suspend fun activateAutoRenewal(bestFriendId: String) {
        val body = ActivateAutoRenewalRequest(bestFriendId)

        val result = appApiService.activateAutoRenewal(body)
            .toResult(ActivateAutoRenewalError.Companion::convert)

        when (result) {
            is ApiResult.Failure -> when (val error = result.error) {
                ActivateAutoRenewalError.AlreadyRenewed -> {
                    cacheDataSource.activateAutoRenewalBestFriendDataModel(bestFriendId)
                }

                ActivateAutoRenewalError.NotABestFriend -> {
                    // As in checkAutoRenewal, the friends cache is dropped before reporting that
                    // the star is not a best friend.
                    cacheDataSource.clearFriends()
                    throw ArtiException.NotBestFriend
                }

                ActivateAutoRenewalError.StarNotFound -> throw ArtiException.ArtiNotFound
                is ActivateAutoRenewalError.UnExceptedError -> throw AppException.create(error.message)
                ActivateAutoRenewalError.UserNotFound -> throw Exception("UserNotFound")
            }

            is ApiResult.Success -> {
                cacheDataSource.activateAutoRenewalBestFriendDataModel(bestFriendId)
            }
        }
    }

    /**
     * The response is checked in priority order: a best friend first, then a normal friend, then a
     * plain star. The first one present is written to its cache slot and returned.
     */
    override suspend fun getFriend(starId: String): Friend {
        val result = appApiService.getStar(starId)
            .toResult(StarError.Companion::convert)

        return when (result) {
            is ApiResult.Failure -> when (val error = result.error) {
                StarError.StarNotFound -> throw ArtiException.ArtiNotFound
                is StarError.UnExceptedError -> throw AppException.create(error.message)
            }

            is ApiResult.Success -> result.data!!.let {
                val bestFriend = it.bestFriend
                val normalFriend = it.normalFriend
                val star = it.star
                if (bestFriend != null) {
                    cacheDataSource.updateBestFriendDataModel(bestFriend)
                    bestFriend.toBestFriend()
                } else if (normalFriend != null) {
                    cacheDataSource.updateNormalFriendDataModel(normalFriend)
                    normalFriend.toNormalFriend()
                } else if (star != null) {
                    val favoriteAddedAt = it.favoriteAddedAt
                    // A missing isFavorite flag counts as not favourite.
                    val isFavorite = it.isFavorite ?: false
                    val sharedUrl = it.sharedUrl
                    cacheDataSource.updateStarDataModel(star)
                    // Keeps the cached favourites in step with the server: the star is upserted
                    // when favourite and removed by id otherwise.
                    if (isFavorite) {
                        cacheDataSource.upsertFavoriteArti(star, favoriteAddedAt, sharedUrl)
                    } else {
                        cacheDataSource.removeFavoriteArti(star.id)
                    }

                    NotFriend(
                        arti = star.toStarModel(isFavorite),
                        isFavorite = isFavorite,
                        favoriteAddedAt = favoriteAddedAt,
                        sharedUrl = sharedUrl,
                    )
                } else {
                    // Reached only when the response has none of the three entries.
                    throw ArtiException.ArtiNotFound
                }
            }
        }
    }

    /**
     * Leaves the room on the server, then removes the first cached room with that id. The list is
     * reassigned even when no id matches.
     */
    override suspend fun exitChatRoom(chatRoomId: String) {
        val result = appApiService.exitChatRoom(chatRoomId)
            .toResult(FriendsError.Companion::convert)

        when (result) {
            is ApiResult.Failure -> when (val error = result.error) {
                is FriendsError.UnExpectedError -> throw AppException.create(error.message)
            }

            is ApiResult.Success -> {
                cacheDataSource.chatRooms?.let {
                    cacheDataSource.chatRooms = it.toMutableList()
                        .apply {
                            val index = indexOfFirst { chatRoom -> chatRoom.id == chatRoomId }
                            if (index != -1) {
                                removeAt(index)
                            }
                        }
                }
            }
        }
    }

    /**
     * Builds the current chat user from the cached profile for the level, or fetches that profile
     * and caches it. Each level has its own profile slot and error converter.
     */
    override suspend fun getChatUser(): ChatUser {
        return when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.ARTI -> cacheDataSource.starProfileDataModel?.let {
                // ARTI and MANAGER users always get the fixed databaseId "1"; fans use their
                // profile's databaseId and fall back to the same value.
                ChatUser(
                    id = it.id,
                    databaseId = "1",
                    level = ChatUserLevel.ARTI,
                )
            } ?: run {
                val result = appApiService.getStarProfile().toResult(StarProfileError.Companion::convert)
                when (result) {
                    is ApiResult.Failure -> when (val error = result.error) {
                        is StarProfileError.UnExceptedError -> throw AppException.create(error.message)
                        StarProfileError.UserNotFound -> throw AuthException.UserNotFound
                    }

                    is ApiResult.Success -> result.data!!.profile.also {
                        // Caching the profile lets the next call take the branch above without a
                        // request.
                        cacheDataSource.starProfileDataModel = it
                    }.let {
                        ChatUser(
                            id = it.id,
                            databaseId = "1",
                            level = ChatUserLevel.ARTI,
                        )
                    }
                }
            }

            UserLevel.FAN -> cacheDataSource.fanProfileDataModel?.let {
                ChatUser(
                    id = it.id,
                    databaseId = it.databaseId ?: "1",
                    level = ChatUserLevel.FAN,
                )
            } ?: run {
                val result = appApiService.getProfile().toResult(ProfileError.Companion::convert)
                when (result) {
                    is ApiResult.Failure -> when (val error = result.error) {
                        is ProfileError.ForbiddenContent -> throw CommonException.ForbiddenContent(
                            mapOf(error.target to error.words)
                        )

                        is ProfileError.UnExceptedError -> throw AppException.create(error.message)
                        ProfileError.UserNotFound -> throw AuthException.UserNotFound
                    }

                    is ApiResult.Success -> result.data!!.profile.also {
                        // Caching the fan profile here means later calls read it from the cache.
                        cacheDataSource.fanProfileDataModel = it
                    }.let {
                        ChatUser(
                            id = it.id,
                            databaseId = it.databaseId ?: "1",
                            level = ChatUserLevel.FAN,
                        )
                    }
                }
            }

            UserLevel.MANAGER -> cacheDataSource.managerProfileDataModel?.let {
                ChatUser(
                    id = it.id,
                    databaseId = "1",
                    level = ChatUserLevel.MANAGER,
                )
            } ?: run {
                val result = appApiService.getManagerProfile().toResult(ManagerProfileError.Companion::convert)
                when (result) {
                    is ApiResult.Failure -> when (val error = result.error) {
                        is ManagerProfileError.UnExceptedError -> throw AppException.create(error.message)
                        ManagerProfileError.UserNotFound -> throw AuthException.UserNotFound
                    }

                    is ApiResult.Success -> result.data!!.profile.also {
                        // Caching the manager profile here means later calls read it from the
                        // cache.
                        cacheDataSource.managerProfileDataModel = it
                    }.let {
                        ChatUser(
                            id = it.id,
                            databaseId = "1",
                            level = ChatUserLevel.MANAGER,
                        )
                    }
                }
            }
        }
    }

    /**
     * The applied theme id is read from the level's preference store and resolved in the database
     * of the same side.
     */
    override suspend fun getChatTheme(): ChatTheme {
        val currentUserLevel = cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull

        // An empty id and an id with no stored theme both end in HasNoAppliedArtiTheme.
        return when (val appliedArtiThemeId = when (currentUserLevel) {
            UserLevel.FAN -> fanPreferenceDataSource.getAppliedArtiThemeId()
            UserLevel.ARTI, UserLevel.MANAGER -> artiPreferenceDataSource.getAppliedArtiThemeId()
        }) {
            "" -> throw AppThemeException.HasNoAppliedArtiTheme
            else -> when (currentUserLevel) {
                UserLevel.FAN -> fanDbDataSource.getArtiTheme(artiThemeId = appliedArtiThemeId)
                UserLevel.ARTI, UserLevel.MANAGER -> artiDbDataSource.getArtiTheme(artiThemeId = appliedArtiThemeId)
            }?.toChatTheme() ?: throw AppThemeException.HasNoAppliedArtiTheme
        }
    }

    /**
     * Reads only the fan preference and the fan database, whatever the cached level is; the level
     * is never checked here.
     */
    override suspend fun getAppliedArtiThemeMeta(): ArtiThemeMeta {
        when (val appliedArtiThemeId = fanPreferenceDataSource.getAppliedArtiThemeId()) {
            "" -> throw AppThemeException.HasNoAppliedArtiTheme
            else -> fanDbDataSource.getArtiTheme(
                artiThemeId = appliedArtiThemeId
            )?.let {
                return ArtiThemeMeta(
                    id = it.id,
                    adminName = it.adminName,
                    name = it.nameOverseas?.let {
                        // The name is taken for the device language, then English, then an empty
                        // string. For example, with names for "en" and "ja" and a device language
                        // of "ko", the English name is used. A present key whose value is null
                        // also falls back to English.
                        it.getOrDefault(
                            Locale.getDefault().language,
                            it["en"] ?: ""
                        ) ?: (it["en"] ?: "")
                    } ?: "",
                    groupOnly = it.groupOnly ?: false,
                    bestFriendOnly = it.bestFriendOnly ?: false,
                    forSale = false,
                    minVersion = it.minVersion ?: "",
                    groupIds = it.groupIds,
                    enabled = true,
                    iconId = it.iconId,
                    storeUrl = it.storeUrl ?: "",
                )
            } ?: throw AppThemeException.HasNoAppliedArtiTheme
        }
    }

    /**
     * A fan's stored flag is returned as is, which may be null. For ARTI and MANAGER, a missing
     * flag is migrated from the older storage.
     */
    override suspend fun getIsOnboardingShown(type: OnboardingType): Boolean? {
        return when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> fanPreferenceDataSource.getIsOnboardingShown(type.name)
            UserLevel.ARTI, UserLevel.MANAGER,
                -> artiPreferenceDataSource.getIsOnboardingShown(type.name)
                ?: migrateLegacyOnboardingShown(type)
        }
    }

    /**
     * Reads the older per-feature flag for this type, or false for IMAGE_DRAWER, and stores it
     * under the new key so the next read finds it directly. Any other type throws before anything
     * is written.
     */
    private suspend fun migrateLegacyOnboardingShown(type: OnboardingType): Boolean {
        val migratedValue = when (type) {
            OnboardingType.WRITE_MESSAGE_IN_LIVECHAT -> {
                artiPreferenceDataSource.getOnboardingInLivechatShown()
            }

            OnboardingType.REPLY_MESSAGE -> {
                artiPreferenceDataSource.getOnboardingInReplyShown()
            }

            OnboardingType.IMAGE_DRAWER -> {
                false
            }

            else -> throw ChatException.UnsupportedOnboardingType
        }
        // Goes through setIsOnboardingShown, which throws if the level has been cleared since the
        // read.
        setIsOnboardingShown(
            onboardingType = type,
            isShown = migratedValue,
        )

        return migratedValue
    }

    override suspend fun setIsOnboardingShown(onboardingType: OnboardingType, isShown: Boolean) {
        when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> fanPreferenceDataSource.setIsOnboardingShown(
                onboardingType.name,
                isShown,
            )

            UserLevel.ARTI, UserLevel.MANAGER,
                -> artiPreferenceDataSource.setIsOnboardingShown(
                onboardingType.name,
                isShown,
            )
        }
    }

    /**
     * Reads the fan preference whatever the level is. Any exception, including a stored name that
     * matches no FontSize constant, gives LARGE.
     */
    override suspend fun getFontSize(): FontSize {
        return try {
            fanPreferenceDataSource.getFontSize().let {
                FontSize.valueOf(it)
            }
        } catch (e: Exception) {
            FontSize.LARGE
        }
    }

    override suspend fun updateChatRoomBackgroundImage(
        chatRoomId: String,
        imageUri: String?,
    ) {
        // Background images are stored only for fans; other levels throw UserLevelNotMatched.
        when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> fanDbDataSource.updateChatRoomBackgroundImage(
                chatRoomId = chatRoomId,
                imageUri = imageUri,
            )

            else -> throw ChatException.UserLevelNotMatched
        }
    }

    override suspend fun getChatRoomBackgroundImage(
        chatRoomId: String,
    ): String? {
        return when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            // Gives null when the fan database has no entity for the room or the entity has no
            // path.
            UserLevel.FAN -> fanDbDataSource.getChatRoomEntity(
                chatRoomId = chatRoomId,
            )?.backgroundImagePath

            else -> throw ChatException.UserLevelNotMatched
        }
    }

    /**
     * Not a suspend function. A null level makes the call return silently instead of throwing. For
     * fans the id is passed as the host room id of the preference store.
     */
    override fun saveChatRoomLastReadTime(
        lastReadTime: Long,
        chatRoomId: String,
    ) {
        when (cacheDataSource.userLevel ?: return) {
            UserLevel.FAN -> fanPreferenceDataSource.saveChatRoomLastReadTime(
                hostChatRoomId = chatRoomId,
                value = lastReadTime,
            )

            UserLevel.ARTI, UserLevel.MANAGER -> artiPreferenceDataSource.saveChatRoomLastReadTime(
                chatRoomId = chatRoomId,
                lastReadTime = lastReadTime,
            )
        }
    }

    /**
     * Once the current time reaches a fixed instant, this returns false without a request; before
     * then the server's answer is returned and failures throw.
     */
    override suspend fun isChinaPromotionTarget(userId: String): Boolean {
        // no promotion check after this point in time (epoch millis)
        if (System.currentTimeMillis() >= 1762268400000L) {
            return false
        }
        return appApiService
            .isChinaBFFPromotionTarget(userId)
            .toResult(ChinaPromotionTargetError.Companion::convert)
            .let {
                when (it) {
                    is ApiResult.Failure -> when (val error = it.error) {
                        is ChinaPromotionTargetError.UnExceptedError -> throw AppException.create(
                            error.message
                        )
                    }

                    is ApiResult.Success -> it.data!!.isPromotionUser
                }
            }
    }

    override suspend fun getLastJoinedAt(chatRoomId: String): Date? {
        // The entity holds epoch milliseconds, turned into a Date here; a missing entity or field
        // gives null.
        val lastJoinedAt = when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> fanDbDataSource.getChatRoomEntity(chatRoomId)?.lastJoinedAt

            UserLevel.ARTI, UserLevel.MANAGER -> artiDbDataSource.getChatRoomEntity(chatRoomId)?.lastJoinedAt
        }
        return lastJoinedAt?.let { Date(it) }
    }

    override suspend fun getIsAllMessagesSaved(chatRoomId: String): Boolean {
        // The getter throws on a null level, while the setter below returns silently.
        return when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> fanPreferenceDataSource.getIsAllMessagesSaved(
                chatRoomId,
            )

            UserLevel.ARTI, UserLevel.MANAGER -> artiPreferenceDataSource.getIsAllMessagesSaved(
                chatRoomId = chatRoomId,
            )
        }
    }

    override suspend fun setIsAllMessagesSaved(
        chatRoomId: String,
        isAllMessagesSaved: Boolean,
    ) {
        // A null level makes the write return without storing anything.
        when (cacheDataSource.userLevel ?: return) {
            UserLevel.FAN -> fanPreferenceDataSource.setIsAllMessagesSaved(
                chatRoomId,
                isAllMessagesSaved,
            )

            UserLevel.ARTI, UserLevel.MANAGER -> artiPreferenceDataSource.setIsAllMessagesSaved(
                chatRoomId = chatRoomId,
                isAllMessagesSaved = isAllMessagesSaved,
            )
        }
    }

    /**
     * A missing entity gives (false, ""), and a missing language code gives "". The enabled flag
     * is passed through unchanged, so it can still be null.
     */
    override suspend fun getChatRoomTranslationSettings(chatRoomId: String): Pair<Boolean?, String?> {
        return when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> {
                fanDbDataSource.getChatRoomEntity(chatRoomId)?.let {
                    Pair(it.isTranslationEnabled, it.translationLanguageCode ?: "")
                } ?: Pair(false, "")
            }

            UserLevel.ARTI, UserLevel.MANAGER -> {
                artiDbDataSource.getChatRoomEntity(chatRoomId)?.let {
                    Pair(it.isTranslationEnabled, it.translationLanguageCode ?: "")
                } ?: Pair(false, "")
            }
        }
    }

    override suspend fun getChatRoomShowOnlyMyMention(chatRoomId: String): Boolean {
        // Only fans have this setting: any other level gets false, and a fan room with no entity
        // or no value also gets false.
        return when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> {
                fanDbDataSource.getChatRoomEntity(chatRoomId)?.showOnlyMyMention ?: false
            }
            else -> false
        }
    }

    /** Only fans keep this setting (per host room, on the device); for other levels it is a no-op. */
    override suspend fun setChatRoomShowOnlyMyMention(chatRoomId: String, showOnlyMyMention: Boolean) {
        when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> fanDbDataSource.updateShowOnlyMyMention(chatRoomId, showOnlyMyMention)
            else -> Unit
        }
    }

    /** Kept per host room on the device, in the store of the user's level. */
    override suspend fun setChatRoomTranslationSettings(chatRoomId: String, enabled: Boolean, languageCode: String) {
        when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> fanDbDataSource.updateChatRoomTranslationSettings(chatRoomId, languageCode, enabled)
            UserLevel.ARTI, UserLevel.MANAGER -> artiDbDataSource.updateChatRoomTranslationSettings(chatRoomId, languageCode, enabled)
        }
    }
}
