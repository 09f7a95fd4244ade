/*
 * Backs star and friendship operations by calling the API service, turning each endpoint's typed
 * error into a domain exception, and keeping the in-memory API cache in step with what the server
 * reports. getArtis and getFriends read the cache first and fall back to the network, storing the
 * response for later calls; getFriend always goes to the network. Write operations call the
 * network and then either patch the single affected cache entry or call clearFriends, so the next
 * getFriends reloads everything. Several failure cases also patch or clear the cache before
 * throwing, because the server's answer shows the cached view was stale. The preference data
 * source holds the friends last-updated timestamp and the guide-shown flag.
 */
package com.mimeza.fromm.data.repositories.subscription

import com.mimeza.fromm.core.model.common.ForbiddenTarget
import com.mimeza.fromm.core.model.exceptions.AppExceptionFactory
import com.mimeza.fromm.domain.fan.exceptions.ArtiException
import com.mimeza.fromm.domain.fan.exceptions.CommonException
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.body.ActivateAutoRenewalError
import com.mimeza.fromm.data.datasource.network.body.ActivateAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.AddFavoriteStarError
import com.mimeza.fromm.data.datasource.network.body.AddFavoriteStarRequest
import com.mimeza.fromm.data.datasource.network.body.AddNormalFriendError
import com.mimeza.fromm.data.datasource.network.body.AddNormalFriendRequest
import com.mimeza.fromm.data.datasource.network.body.CheckAutoRenewalError
import com.mimeza.fromm.data.datasource.network.body.CheckAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.DelBestFriendError
import com.mimeza.fromm.data.datasource.network.body.DelFavoriteStarError
import com.mimeza.fromm.data.datasource.network.body.DelNormalFriendError
import com.mimeza.fromm.data.datasource.network.body.FavoriteStarsError
import com.mimeza.fromm.data.datasource.network.body.FavoriteStarsRequest
import com.mimeza.fromm.data.datasource.network.body.FriendsError
import com.mimeza.fromm.data.datasource.network.body.ReserveGoodbyeError
import com.mimeza.fromm.data.datasource.network.body.ReserveGoodbyeRequest
import com.mimeza.fromm.data.datasource.network.body.StarError
import com.mimeza.fromm.data.datasource.network.body.StarsError
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import repository.ArtiRepository
import app.friends.Arti
import app.friends.AutoRenewalStatus
import app.friends.Friends
import app.friends.NormalFriend
import app.friends.ChatRoomDetail as Friend
import app.friends.NotFriend
import app.util2.toBestFriend
import app.util2.toNormalFriend
import app.util2.toNotFriends
import app.util2.toReservedBestFriend
import app.util2.toStarModel
import app.util2.toStarModels

/**
 * Holds no state of its own; every cached value lives in cacheDataSource, and each method runs one
 * API call converted by toResult with that endpoint's error converter before branching on Success
 * or Failure.
 */
class ArtiRepositoryImpl(
    private val preferenceDataSource: FanSessionPreferenceDataSource,
    private val cacheDataSource: ApiCacheDataSource,
    private val frommApiService: AppApiService
) : ArtiRepository {

    override suspend fun getArtis(): List<Arti> {
        // A null starDataModels means the list was never loaded, while a non-null empty list still
        // counts as a hit and returns an empty result without a network call.
        cacheDataSource.starDataModels?.let {
            return it.toStarModels()
        }
        val starsResult = frommApiService.getStars().toResult(StarsError::convert)
        when (starsResult) {
            is ApiResult.Success -> {
                val body = starsResult.data
                // The raw models are cached before mapping, so the next call takes the early
                // return above instead of calling getStars again.
                cacheDataSource.starDataModels = body.stars
                return body.stars.toStarModels()
            }

            is ApiResult.Failure -> {
                // UnExpectedError is the only failure case handled, and it throws, so every path
                // through the method either returns or throws.
                when (val error = starsResult.error) {
                    is StarsError.UnExpectedError -> {
                        throw AppExceptionFactory.create(error.message)
                    }
                }
            }
        }
    }

    /**
     * Ignores any cached copy and asks the server, then picks the relationship by precedence:
     * bestFriend first, then normalFriend, then a plain star. Each branch refreshes the matching
     * cache entry, so calling this also repairs stale cache data for that one star.
     */
    override suspend fun getFriend(targetArtiId: String): Friend {
        val starResult = frommApiService.getStar(targetArtiId).toResult(StarError::convert)
        when (starResult) {
            is ApiResult.Success -> {
                val body = starResult.data
                val bestFriend = body.bestFriend
                val normalFriend = body.normalFriend
                val star = body.star
                val sharedUrl = body.sharedUrl

                if (bestFriend != null) {
                    cacheDataSource.updateBestFriendDataModel(bestFriend)
                    // hostChatRoomId comes only from a cached chat room detail, so if that room
                    // was never cached the result carries a null hostChatRoomId while sharedUrl
                    // still comes from the response.
                    val chatRoomInfo = cacheDataSource.getChatRoomDetail(bestFriend.chatRoomId)
                    return bestFriend.toBestFriend(sharedUrl, chatRoomInfo?.hostChatRoomId)
                }
                if (normalFriend != null) {
                    cacheDataSource.updateNormalFriendDataModel(normalFriend)
                    val chatRoomInfo = cacheDataSource.getChatRoomDetail(normalFriend.chatRoomId)
                    return normalFriend.toNormalFriend(sharedUrl, chatRoomInfo?.hostChatRoomId)
                }

                if (star != null) {
                    val favoriteTime = body.favoriteAddedAt
                    // A missing flag is treated as not favourite, so a response without isFavorite
                    // removes the star from the cached favourites below.
                    val isFavorite = body.isFavorite ?: false
                    cacheDataSource.updateStarDataModel(star)
                    // Keeps the cached favourites in line with the server's answer either way:
                    // true upserts the star with its added time and shared URL, false removes it
                    // by id.
                    if (isFavorite) {
                        cacheDataSource.upsertFavoriteArti(
                            star = star,
                            favoriteAt = favoriteTime,
                            sharedUrl = sharedUrl
                        )
                    } else {
                        cacheDataSource.removeFavoriteArti(star.id)
                    }
                    return NotFriend(
                        arti = star.toStarModel(isFavorite),
                        isFavorite = isFavorite,
                        favoriteAddedAt = favoriteTime,
                        sharedUrl = sharedUrl
                    )
                }

                // A success response in which bestFriend, normalFriend and star are all null is
                // reported the same way as the server's StarNotFound error.
                throw ArtiException.ArtiNotFound
            }

            is ApiResult.Failure -> {
                when (val error = starResult.error) {
                    StarError.StarNotFound -> {
                        throw ArtiException.ArtiNotFound
                    }

                    is StarError.UnExceptedError -> {
                        throw AppExceptionFactory.create(error.message)
                    }
                }
            }
        }
    }

    /**
     * The cache is used only when all four lists are present; if any one is null, all four are
     * fetched again and overwritten. Results built from the cache carry no timestamp, because the
     * stored one lives in preferences and is read through getLastUpdatedFriendsAt.
     */
    override suspend fun getFriends(): Friends {
        val cachedNormalFriendsDataModels = cacheDataSource.normalFriendsDataModels
        val cachedBestFriendsDataModels = cacheDataSource.bestFriendsDataModels
        val cachedReservedBestFriendsDataModels = cacheDataSource.reservedBestFriendsDataModels
        val cachedFavoriteStarDataModels = cacheDataSource.favoriteStarsDataModels

        if (
            cachedNormalFriendsDataModels != null
            && cachedBestFriendsDataModels != null
            && cachedReservedBestFriendsDataModels != null
            && cachedFavoriteStarDataModels != null
        ) {
            return Friends(
                bestFriends = cachedBestFriendsDataModels.map {
                    // List entries carry no shared URL or host chat room id; only getFriend fills
                    // those in.
                    it.toBestFriend(null, null)
                },
                normalFriends = cachedNormalFriendsDataModels.map { it.toNormalFriend() },
                reservedBestFriends = cachedReservedBestFriendsDataModels.map { it.toReservedBestFriend() },
                favoriteStars = cachedFavoriteStarDataModels.toNotFriends(),
                lastUpdatedAt = null
            )
        }

        val friendsResult = frommApiService.getFriends().toResult(FriendsError::convert)
        when (friendsResult) {
            is ApiResult.Success -> {
                val body = friendsResult.data
                // All four lists are stored together, which is what lets the four-way null check
                // above succeed on the next call.
                cacheDataSource.setFriendsDataModels(
                    normalFriendsDataModels = body.normalFriends,
                    bestFriendsDataModels = body.bestFriends,
                    reservedBestFriendsDataModels = body.reservedBestFriends,
                    favoriteStarDataModels = body.favoriteStars
                )
                // The timestamp is persisted only when the server sends one; a response without it
                // leaves the previously stored value unchanged.
                body.lastUpdatedAt?.let {
                    preferenceDataSource.setLastUpdatedFriendsAt(
                        it.time
                    )
                }

                return Friends(
                    bestFriends = body.bestFriends.map { it.toBestFriend(null, null) },
                    normalFriends = body.normalFriends.map { it.toNormalFriend() },
                    reservedBestFriends = body.reservedBestFriends.map { it.toReservedBestFriend() },
                    favoriteStars = body.favoriteStars.toNotFriends(),
                    lastUpdatedAt = body.lastUpdatedAt
                )
            }

            is ApiResult.Failure -> {
                // Every failure here becomes a plain Exception carrying the error's text, with
                // none of the domain exceptions the other methods throw.
                throw Exception(friendsResult.error.toString())
            }
        }
    }

    /**
     * On success the star entry and the favourites cache are both updated from the returned
     * favoriteStar, and the result is built with isFavorite fixed to true, so no follow-up
     * getFriend is needed.
     */
    override suspend fun addFavoriteArti(targetArtiId: String): NotFriend {
        val addFavoriteStarResult =
            frommApiService.addFavoriteArti(AddFavoriteStarRequest(targetArtiId))
                .toResult(AddFavoriteStarError::convert)
        when (addFavoriteStarResult) {
            is ApiResult.Success -> {
                val body = addFavoriteStarResult.data
                val favoriteStarModel = body.favoriteStar
                val arti = favoriteStarModel.star.toStarModel(true)
                cacheDataSource.updateStarDataModel(favoriteStarModel.star)
                cacheDataSource.upsertFavoriteArti(
                    star = favoriteStarModel.star,
                    favoriteAt = favoriteStarModel.favoriteAddedAt,
                    sharedUrl = favoriteStarModel.sharedUrl
                )
                return NotFriend(
                    arti = arti,
                    isFavorite = true,
                    favoriteAddedAt = favoriteStarModel.favoriteAddedAt,
                    sharedUrl = favoriteStarModel.sharedUrl
                )
            }

            is ApiResult.Failure -> {
                when (val error = addFavoriteStarResult.error) {
                    // The server says the star is already a favourite, so the local friends cache
                    // is out of date; it is cleared before throwing so the next getFriends
                    // refetches the real state.
                    AddFavoriteStarError.AlreadyFavorite -> {
                        cacheDataSource.clearFriends()
                        throw ArtiException.AlreadyFavorite
                    }

                    AddFavoriteStarError.StarNotFound -> {
                        throw ArtiException.ArtiNotFound
                    }

                    is AddFavoriteStarError.UnExceptedError -> {
                        throw AppExceptionFactory.create(error.message)
                    }
                }
            }
        }
    }

    /**
     * Success removes only that star from the cached favourites; the other cached lists are left
     * as they are.
     */
    override suspend fun removeFavoriteArti(artiId: String) {
        val delFavoriteStarResult =
            frommApiService.delFavoriteArti(artiId).toResult(DelFavoriteStarError::convert)
        when (delFavoriteStarResult) {
            is ApiResult.Success -> {
                cacheDataSource.removeFavoriteArti(artiId)
            }

            is ApiResult.Failure -> {
                when (val error = delFavoriteStarResult.error) {
                    DelFavoriteStarError.StarNotFound -> {
                        throw ArtiException.ArtiNotFound
                    }

                    // Same reasoning as AlreadyFavorite: the cache still showed this star as a
                    // favourite, so it is dropped before NotFavorite is thrown.
                    DelFavoriteStarError.NotAFavorite -> {
                        cacheDataSource.clearFriends()
                        throw ArtiException.NotFavorite
                    }

                    is DelFavoriteStarError.UnExceptedError -> {
                        throw AppExceptionFactory.create(error.message)
                    }
                }
            }
        }
    }

    /**
     * Unlike the favourite calls, success clears the whole friends cache instead of inserting the
     * new friend, so the next getFriends reloads all four lists from the server.
     */
    override suspend fun addNormalFriend(nick: String, message: String): NormalFriend {
        val addNormalFriendResult =
            frommApiService.addNormalFriend(AddNormalFriendRequest(nick, message))
                .toResult(AddNormalFriendError::convert)
        when (addNormalFriendResult) {
            is ApiResult.Success -> {
                val body = addNormalFriendResult.data
                cacheDataSource.clearFriends()
                return body.friend.toNormalFriend(body.sharedUrl)
            }

            is ApiResult.Failure -> {
                when (val error = addNormalFriendResult.error) {
                    AddNormalFriendError.UserNotFound -> {
                        // Surfaces as a plain Exception whose message is the case name, so callers
                        // can only tell it apart by that message.
                        throw Exception("UserNotFound")
                    }

                    is AddNormalFriendError.ForbiddenContent -> {
                        // The flagged words are keyed by the chat nick target, which ties the
                        // rejection to the nick argument rather than to the message.
                        throw CommonException.ForbiddenContent(
                            mapOf(
                                ForbiddenTarget.CHAT_NICK.key to error.words
                            )
                        )
                    }

                    AddNormalFriendError.NotAFriend -> {
                        throw ArtiException.NotFriend
                    }

                    // The cache did not know about this friendship, so it is cleared before
                    // throwing, in the same way as AlreadyFavorite.
                    AddNormalFriendError.AlreadyFriend -> {
                        cacheDataSource.clearFriends()
                        throw ArtiException.AlreadyFriend
                    }

                    is AddNormalFriendError.UnExceptedError -> {
                        throw AppExceptionFactory.create(error.message)
                    }

                    AddNormalFriendError.StarNotFound -> {
                        throw ArtiException.ArtiNotFound
                    }

                    AddNormalFriendError.NotEnoughSlot -> {
                        throw ArtiException.NotEnoughSlot
                    }
                }
            }
        }
    }

    /**
     * Any successful removal clears the friends cache rather than deleting one entry, so every
     * list, including the favourites, is refetched next time.
     */
    override suspend fun goodbyeNormalFriend(artiId: String) {
        val delNormalFriendResult =
            frommApiService.delNormalFriend(artiId).toResult(DelNormalFriendError::convert)
        when (delNormalFriendResult) {
            is ApiResult.Success -> {
                cacheDataSource.clearFriends()
            }

            is ApiResult.Failure -> {
                when (val error = delNormalFriendResult.error) {
                    DelNormalFriendError.UserNotFound -> {
                        throw Exception("UserNotFound")
                    }

                    // The server says there is no friendship to end, which means the cached list
                    // still held one; it is cleared so it stops showing the stale entry.
                    DelNormalFriendError.NotAFriend -> {
                        cacheDataSource.clearFriends()
                        throw ArtiException.NotFriend
                    }

                    DelNormalFriendError.NotEnoughSlot -> {
                        throw Exception("NotEnoughSlot")
                    }

                    is DelNormalFriendError.UnExceptedError -> {
                        throw AppExceptionFactory.create(error.message)
                    }

                    DelNormalFriendError.StarNotFound -> {
                        throw ArtiException.ArtiNotFound
                    }
                }
            }
        }
    }

    /**
     * A read-only check that maps the response's two flags into AutoRenewalStatus; only failures
     * touch the cache.
     */
    override suspend fun checkAutoRenewal(artiId: String): AutoRenewalStatus {
        val checkAutoRenewalResult =
            frommApiService.checkAutoRenewal(CheckAutoRenewalRequest(artiId))
                .toResult(CheckAutoRenewalError::convert)
        when (checkAutoRenewalResult) {
            is ApiResult.Success -> {
                return checkAutoRenewalResult.data.let {
                    AutoRenewalStatus(
                        isPayAvailable = it.frommPayAvailable,
                        isAutoRenewalAvailable = it.autoRenewalAvailable
                    )
                }
            }

            is ApiResult.Failure -> {
                when (val error = checkAutoRenewalResult.error) {
                    CheckAutoRenewalError.UserNotFound -> {
                        throw Exception("UserNotFound")
                    }

                    // Here AlreadyRenewed first marks the cached best friend entry as renewing and
                    // then still throws, whereas activateAutoRenewal treats the same error as
                    // success without throwing.
                    CheckAutoRenewalError.AlreadyRenewed -> {
                        cacheDataSource.activateAutoRenewalBestFriendDataModel(
                            starId = artiId
                        )
                        throw ArtiException.AlreadyRenewed
                    }

                    // The cache still listed this star as a best friend, so it is cleared before
                    // NotBestFriend is thrown.
                    CheckAutoRenewalError.NotABestFriend -> {
                        cacheDataSource.clearFriends()
                        throw ArtiException.NotBestFriend
                    }

                    is CheckAutoRenewalError.UnExceptedError -> {
                        throw AppExceptionFactory.create(error.message)
                    }

                    CheckAutoRenewalError.StarNotFound -> {
                        throw ArtiException.ArtiNotFound
                    }
                }
            }
        }
    }

    /**
     * Success patches only the one cached best friend entry for artiId instead of clearing the
     * cache, so the cached lists stay usable.
     */
    override suspend fun activateAutoRenewal(artiId: String) {
        val activateAutoRenewalResult =
            frommApiService.activateAutoRenewal(ActivateAutoRenewalRequest(artiId))
                .toResult(ActivateAutoRenewalError::convert)
        when (activateAutoRenewalResult) {
            is ApiResult.Success -> {
                cacheDataSource.activateAutoRenewalBestFriendDataModel(
                    starId = artiId
                )
            }

            is ApiResult.Failure -> {
                when (val error = activateAutoRenewalResult.error) {
                    ActivateAutoRenewalError.UserNotFound -> {
                        throw Exception("UserNotFound")
                    }

                    // Already renewed on the server: treat as success and sync the cache.
                    ActivateAutoRenewalError.AlreadyRenewed -> {
                        cacheDataSource.activateAutoRenewalBestFriendDataModel(
                            starId = artiId
                        )
                    }

                    // Same stale-cache handling as in checkAutoRenewal: the whole friends cache is
                    // cleared and NotBestFriend is thrown.
                    ActivateAutoRenewalError.NotABestFriend -> {
                        cacheDataSource.clearFriends()
                        throw ArtiException.NotBestFriend
                    }

                    is ActivateAutoRenewalError.UnExceptedError -> {
                        throw AppExceptionFactory.create(error.message)
                    }

                    ActivateAutoRenewalError.StarNotFound -> {
                        throw ArtiException.ArtiNotFound
                    }
                }
            }
        }
    }

    /**
     * Success and the NotABestFriend failure both clear the friends cache, since either way the
     * cached best friend entry for this star no longer matches the server.
     */
    override suspend fun goodbyeBestFriend(artiId: String) {
        val delBestFriendResult =
            frommApiService.delBestFriend(artiId).toResult(DelBestFriendError::convert)
        when (delBestFriendResult) {
            is ApiResult.Success -> {
                cacheDataSource.clearFriends()
            }

            is ApiResult.Failure -> {
                when (val error = delBestFriendResult.error) {
                    DelBestFriendError.UserNotFound -> {
                        throw Exception("UserNotFound")
                    }

                    DelBestFriendError.NotABestFriend -> {
                        cacheDataSource.clearFriends()
                        throw ArtiException.NotBestFriend
                    }

                    is DelBestFriendError.UnExceptedError -> {
                        throw AppExceptionFactory.create(error.message)
                    }

                    DelBestFriendError.StarNotFound -> {
                        throw ArtiException.ArtiNotFound
                    }
                }
            }
        }
    }

    /**
     * Only the star ids are sent, in the order of the given list; the server's returned favourites
     * then replace the cached favourites list. Only the favourites argument is passed to
     * setFriendsDataModels, so the other parameters keep whatever defaults they declare.
     */
    override suspend fun updateFavoriteArtis(favoriteStars: List<FavoriteStarDataModel>) {
        val updateFavoriteStarsResult = frommApiService.updateFavoriteArti(
            FavoriteStarsRequest(
                favoriteStars.map { it.star.id }
            )
        ).toResult(FavoriteStarsError::convert)

        when (updateFavoriteStarsResult) {
            is ApiResult.Success -> {
                val body = updateFavoriteStarsResult.data
                cacheDataSource.setFriendsDataModels(
                    favoriteStarDataModels = body.favoriteStars
                )
            }

            is ApiResult.Failure -> {
                when (val error = updateFavoriteStarsResult.error) {
                    is FavoriteStarsError.UnExceptedError -> {
                        // Unlike most failures here, the message is wrapped in a plain Exception
                        // instead of going through AppExceptionFactory.
                        throw Exception(error.message)
                    }
                }
            }
        }
    }

    /** Whether the fan has been shown the favourite-editing guide (kept in the session preferences). */
    override suspend fun getEditedFavoriteStarShown(): Boolean = preferenceDataSource.getEditedFavoriteStarShown()

    /**
     * Returns the value stored by the network path of getFriends or by the setter below.
     */
    override suspend fun getLastUpdatedFriendsAt(): Long = preferenceDataSource.getLastUpdatedFriendsAt()

    /**
     * Lets callers overwrite the stored timestamp directly, outside of a getFriends fetch.
     */
    override suspend fun setLastUpdatedFriendsAt(time: Long) = preferenceDataSource.setLastUpdatedFriendsAt(time)

    /**
     * Sends the star ids as one reservation request; on success the friends cache is cleared, so
     * the next getFriends reloads the lists, reservedBestFriends included.
     */
    override suspend fun updateScheduledGoodbyeFriends(starIds: ArrayList<String>) {
        val reserveGoodbyeResult =
            frommApiService.reserveGoodbye(ReserveGoodbyeRequest(starIds)).toResult(
                ReserveGoodbyeError::convert
            )
        when (reserveGoodbyeResult) {
            is ApiResult.Success -> {
                cacheDataSource.clearFriends()
            }

            is ApiResult.Failure -> {
                when (val error = reserveGoodbyeResult.error) {
                    // Reported as a plain Exception named after the case, the same as
                    // NotEnoughSlot in goodbyeNormalFriend, rather than the ArtiException that
                    // addNormalFriend throws for it.
                    ReserveGoodbyeError.NotEnoughSlot -> {
                        throw Exception("NotEnoughSlot")
                    }

                    is ReserveGoodbyeError.UnExceptedError -> {
                        throw AppExceptionFactory.create(error.message)
                    }
                }
            }
        }
    }
}
