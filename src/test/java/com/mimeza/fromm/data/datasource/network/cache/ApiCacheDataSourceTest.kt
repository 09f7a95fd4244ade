/*
 * Tests ApiCacheDataSource's in-memory friend lists, favourite-artist upserts, best-friend
 * auto-renewal switch and fan profile update. Its data is one store seen by every instance, which
 * is why @Before clears the friends and profile. Updates that touch a list or profile not yet
 * cached leave it uncached instead of creating it.
 */
package com.mimeza.fromm.data.datasource.network.cache

import com.mimeza.fromm.data.datasource.network.body.MarketingAgreeRequest
import com.mimeza.fromm.data.datasource.network.model.BestFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.FanProfileDataModel
import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.StarDataModel
import com.mimeza.fromm.data.datasource.network.model.TranslationTypeDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import java.util.Date

class ApiCacheDataSourceTest {
    /**
     * One field is enough because any new ApiCacheDataSource() reads the same values as this one.
     */
    private val cache = ApiCacheDataSource()

    /**
     * Builds a minimal StarDataModel. nick defaults to the id, so star("a") and star("a",
     * "renamed") share an id but are not equal.
     */
    private fun star(id: String, nick: String = id) = StarDataModel(
        id, id, TranslationTypeDataModel(null, id, null, null), nick, null, null, null, null, null, null, null,
        emptyList(), emptyList(), Date(0), false,
    )

    /**
     * Every best friend is built with the same dates, counts and flags, so entries differ only by
     * the star and the room "room-" plus its id.
     */
    private fun best(id: String) = BestFriendDataModel(star(id), Date(0), Date(1), 1, 1, false, "room-$id")

    /**
     * The store is shared, so without this reset lists and a profile from one test would leak into
     * the next.
     */
    @Before
    fun reset() {
        cache.clearFriends()
        cache.fanProfileDataModel = null
    }

    @Test
    fun everyInstanceSharesOneStore() {
        cache.userLevel = UserLevel.ARTI
        assertEquals(UserLevel.ARTI, ApiCacheDataSource().userLevel)
    }

    @Test
    fun listsLeftOutOfAnUpdateAreKeptAndClearFriendsDropsAll() {
        val normal = listOf(NormalFriendDataModel(star("n"), Date(0), null, 1, "room-n"))
        cache.setFriendsDataModels(normal, listOf(best("b")), emptyList(), emptyList())
        val favorites = listOf(FavoriteStarDataModel(star("f"), Date(2), null))
        // Only the favourites list is passed by name. The other lists stay as they were, which the
        // next assertion checks for the normal friends.
        cache.setFriendsDataModels(favoriteStarDataModels = favorites)
        assertEquals(normal, cache.normalFriendsDataModels)
        assertEquals(favorites, cache.favoriteStarsDataModels)
        cache.clearFriends()
        assertNull(cache.normalFriendsDataModels)
        assertNull(cache.bestFriendsDataModels)
        assertNull(cache.reservedBestFriendsDataModels)
        assertNull(cache.favoriteStarsDataModels)
    }

    @Test
    fun upsertReplacesTheSameArtistAddsANewOneAndSkipsAnUncachedList() {
        // With no favourites list cached, upsert does nothing rather than create a list.
        cache.upsertFavoriteArti(star("a"), Date(1), null)
        assertNull(cache.favoriteStarsDataModels)
        cache.setFriendsDataModels(emptyList(), emptyList(), emptyList(), listOf(FavoriteStarDataModel(star("a"), Date(1), null)))
        // The same id "a" replaces the existing entry in place, with its new nick, date and url.
        cache.upsertFavoriteArti(star("a", "renamed"), Date(5), "url")
        // A new id is appended at the end, so the order becomes a, then b.
        cache.upsertFavoriteArti(star("b"), Date(6), null)
        assertEquals(listOf(FavoriteStarDataModel(star("a", "renamed"), Date(5), "url"), FavoriteStarDataModel(star("b"), Date(6), null)),
            cache.favoriteStarsDataModels)
        cache.removeFavoriteArti("a")
        assertEquals(listOf("b"), cache.favoriteStarsDataModels!!.map { it.star.id })
    }

    @Test
    fun autoRenewalIsSwitchedOnOnlyForThatArtist() {
        cache.setFriendsDataModels(bestFriendsDataModels = listOf(best("a"), best("b")))
        // Only the entry whose star id matches flips to true; the order and the other entry stay.
        cache.activateAutoRenewalBestFriendDataModel(starId = "b")
        assertEquals(listOf(false, true), cache.bestFriendsDataModels!!.map { it.isAutoRenewal })
    }

    @Test
    fun aMarketingChangeTouchesOnlyACachedProfile() {
        // With no profile cached, the update is ignored and does not create one.
        cache.updateFanProfileDataModel(MarketingAgreeRequest(true, "KR", "82", "1012345678"))
        assertNull(cache.fanProfileDataModel)
        val profile = FanProfileDataModel("id", "a@b.c", "nick", null, 0, null, null, null, null, null, false,
            null, null, null, null, null, null)
        cache.fanProfileDataModel = profile
        cache.updateFanProfileDataModel(MarketingAgreeRequest(true, "KR", "82", "1012345678"))
        // Only the marketing flag and the three phone fields change; comparing with copy() checks
        // that every other field stays the same.
        assertEquals(profile.copy(isMarketingAgree = true, phoneCountryCode = "KR", phoneCountryCodeNumber = "82",
            phoneNumber = "1012345678"), cache.fanProfileDataModel)
    }
}
