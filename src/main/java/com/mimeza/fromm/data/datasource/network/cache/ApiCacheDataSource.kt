/*
 * Holds server answers in memory so repositories can read them again without a request, and
 * patches cached entries after a successful write. Every property and method reads or writes the
 * private Store object. Friend lists are read-only from outside and change only through
 * setFriendsDataModels and the update, upsert and remove helpers. Each helper assigns a newly
 * built list and works only on lists already cached. clear resets the fan's data when the session
 * ends.
 */
package com.mimeza.fromm.data.datasource.network.cache

import com.mimeza.fromm.data.datasource.network.body.ConfigBody
import com.mimeza.fromm.data.datasource.network.body.MarketingAgreeRequest
import com.mimeza.fromm.data.datasource.network.body.RecommendEmoticonPackModel
import com.mimeza.fromm.data.datasource.network.model.BestFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.ChatRoomDataModel
import com.mimeza.fromm.data.datasource.network.model.ChatRoomDetailDataModel
import com.mimeza.fromm.data.datasource.network.model.CountryDataModel
import com.mimeza.fromm.data.datasource.network.model.EmoticonPackDataModel
import com.mimeza.fromm.data.datasource.network.model.FanProfileDataModel
import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.mimeza.fromm.data.datasource.network.model.ManagerProfileDataModel
import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.mimeza.fromm.data.datasource.network.model.ReservedBestFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.StarDataModel
import com.mimeza.fromm.data.datasource.network.model.StarProfileDataModel
import com.mimeza.fromm.data.datasource.network.model.ThemeDataModel
import com.mimeza.fromm.data.datasource.network.model.TicketDataModel
import com.mimeza.fromm.data.repositories.fan.cache.updateStarDataModel
import com.mimeza.fromm.data.repositories.fan.cache.updateStarDataModel1
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * In-memory cache of server answers for the running process. The component hands out a new
 * instance on each request, so every instance reads and writes the one shared store below.
 * A null list means "not cached yet".
 */
class ApiCacheDataSource @Inject constructor() {

    /**
     * Volatile makes each whole-field assignment visible to the next read on any thread; the keyed
     * data lives in ConcurrentHashMaps.
     */
    private object Store {
        @Volatile var userLevel: UserLevel? = null
        @Volatile var config: ConfigBody? = null
        @Volatile var countryDataModels: List<CountryDataModel>? = null
        @Volatile var chatRooms: List<ChatRoomDataModel>? = null
        @Volatile var starDataModels: List<StarDataModel>? = null
        @Volatile var normalFriends: List<NormalFriendDataModel>? = null
        @Volatile var bestFriends: List<BestFriendDataModel>? = null
        @Volatile var reservedBestFriends: List<ReservedBestFriendDataModel>? = null
        @Volatile var favoriteStars: List<FavoriteStarDataModel>? = null
        @Volatile var fanProfileDataModel: FanProfileDataModel? = null
        @Volatile var starProfileDataModel: StarProfileDataModel? = null
        @Volatile var managerProfileDataModel: ManagerProfileDataModel? = null
        @Volatile var themeDataModels: List<ThemeDataModel>? = null
        @Volatile var ticketDataModels: List<TicketDataModel>? = null
        @Volatile var purchaseTicketDataModel: PurchaseTicketDataModel? = null
        /**
         * Keyed by chat room id. The maps are vals and are never null, so a missing key, not a
         * null, means "not cached".
         */
        val chatRoomDetails = ConcurrentHashMap<String, ChatRoomDetailDataModel>()
        val availableEmoticonPacks = ConcurrentHashMap<String, List<EmoticonPackDataModel>>()
        val recommendEmoticonPacks = ConcurrentHashMap<String, List<RecommendEmoticonPackModel>>()
    }

    /**
     * Delegating to Store::userLevel forwards get and set to the shared field, so each read sees
     * the current value, not a copy made at construction.
     */
    var userLevel: UserLevel? by Store::userLevel
    var config: ConfigBody? by Store::config
    var countryDataModels: List<CountryDataModel>? by Store::countryDataModels
    var chatRooms: List<ChatRoomDataModel>? by Store::chatRooms
    var starDataModels: List<StarDataModel>? by Store::starDataModels
    var fanProfileDataModel: FanProfileDataModel? by Store::fanProfileDataModel
    var starProfileDataModel: StarProfileDataModel? by Store::starProfileDataModel
    var managerProfileDataModel: ManagerProfileDataModel? by Store::managerProfileDataModel

    /**
     * Read-only here, so every change goes through setFriendsDataModels or the helpers below.
     */
    val normalFriendsDataModels: List<NormalFriendDataModel>? get() = Store.normalFriends
    val bestFriendsDataModels: List<BestFriendDataModel>? get() = Store.bestFriends
    val reservedBestFriendsDataModels: List<ReservedBestFriendDataModel>? get() = Store.reservedBestFriends
    val favoriteStarsDataModels: List<FavoriteStarDataModel>? get() = Store.favoriteStars

    /** Replaces the given friend lists; a list left out keeps what is cached. */
    fun setFriendsDataModels(
        normalFriendsDataModels: List<NormalFriendDataModel>? = Store.normalFriends,
        bestFriendsDataModels: List<BestFriendDataModel>? = Store.bestFriends,
        reservedBestFriendsDataModels: List<ReservedBestFriendDataModel>? = Store.reservedBestFriends,
        favoriteStarDataModels: List<FavoriteStarDataModel>? = Store.favoriteStars,
    ) {
        // Default arguments read Store at call time, so an omitted argument writes back its
        // current value: setFriendsDataModels(bestFriendsDataModels = x) changes only bestFriends.
        // Passing an explicit null marks that list as not cached.
        Store.normalFriends = normalFriendsDataModels
        Store.bestFriends = bestFriendsDataModels
        Store.reservedBestFriends = reservedBestFriendsDataModels
        Store.favoriteStars = favoriteStarDataModels
    }

    /**
     * Drops the signed-in fan's answers (the session ended), so the next fan's reads fetch their own.
     * The app's config and countries, fetched once at start, stay.
     */
    fun clear() {
        Store.userLevel = null; Store.chatRooms = null; Store.starDataModels = null; Store.fanProfileDataModel = null
        Store.starProfileDataModel = null; Store.managerProfileDataModel = null; Store.themeDataModels = null
        Store.ticketDataModels = null; Store.purchaseTicketDataModel = null
        clearFriends()
        // The maps are vals, so they are emptied rather than set to null; afterwards a lookup for
        // any id returns null.
        Store.chatRoomDetails.clear(); Store.availableEmoticonPacks.clear(); Store.recommendEmoticonPacks.clear()
    }

    /** Drops the friend lists, so the next read fetches them again. */
    fun clearFriends() {
        // Explicit nulls override the defaults; a bare setFriendsDataModels() would write back the
        // current lists and change nothing.
        setFriendsDataModels(null, null, null, null)
    }

    /** Replaces the cached best friend of the same artist. */
    fun updateBestFriendDataModel(bestFriend: BestFriendDataModel) {
        // Replaces every entry whose star id matches and keeps the order of the others. ?.map
        // keeps an uncached list null, so an update never starts a list that was never fetched.
        Store.bestFriends = Store.bestFriends?.map { if (it.star.id == bestFriend.star.id) bestFriend else it }
    }

    /** Replaces the cached normal friend of the same artist. */
    fun updateNormalFriendDataModel(normalFriend: NormalFriendDataModel) {
        // Same rules as for best friends: it matches on star id, and a null list stays null.
        Store.normalFriends = Store.normalFriends?.map { if (it.star.id == normalFriend.star.id) normalFriend else it }
    }

    /** Marks the cached best friend of the artist as renewing automatically. */
    fun activateAutoRenewalBestFriendDataModel(starId: String) {
        // copy changes only isAutoRenewal; if no entry matches, the contents stay the same.
        Store.bestFriends = Store.bestFriends?.map { if (it.star.id == starId) it.copy(isAutoRenewal = true) else it }
    }

    /** Puts the artist's fresh data in the star list and in its favourite entry. */
    fun updateStarDataModel(star: StarDataModel) {
        // Replaces the entry by id; an uncached star list stays null.
        Store.starDataModels = Store.starDataModels?.map { if (it.id == star.id) star else it }
        // The predicate from updateStarDataModel() picks the favourite entries that get the new
        // star through copy; their other fields are kept.
        val sameStar = star.updateStarDataModel()
        Store.favoriteStars = Store.favoriteStars?.map { if (sameStar(it)) it.copy(star = star) else it }
    }

    /** Adds the artist to the cached favourites, or replaces its entry. */
    fun upsertFavoriteArti(star: StarDataModel, favoriteAt: Date?, sharedUrl: String?) {
        // Without cached favourites the call does nothing, instead of starting a list that holds
        // only this entry.
        val favorites = Store.favoriteStars ?: return
        val entry = FavoriteStarDataModel(star, favoriteAt, sharedUrl)
        val sameStar = star.updateStarDataModel1()
        // If the predicate from updateStarDataModel1() matches any entry, each match is replaced
        // by the new entry; otherwise the entry is appended. For example, [A, B] with a new entry
        // that matches B gives [A, new], and one that matches neither gives [A, B, new].
        Store.favoriteStars = if (favorites.any(sameStar)) favorites.map { if (sameStar(it)) entry else it } else favorites + entry
    }

    fun removeFavoriteArti(starId: String) {
        // Drops every entry with that star id. If nothing matches, the contents stay the same, and
        // an uncached list stays null.
        Store.favoriteStars = Store.favoriteStars?.filterNot { it.star.id == starId }
    }

    /**
     * Null when no detail for that room has been set since start or since the last clear.
     */
    fun getChatRoomDetail(chatRoomId: String): ChatRoomDetailDataModel? = Store.chatRoomDetails[chatRoomId]

    fun setChatRoomDetail(chatRoomId: String, detail: ChatRoomDetailDataModel) {
        Store.chatRoomDetails[chatRoomId] = detail
    }

    fun updateFanProfileDataModel(profile: FanProfileDataModel) {
        // Sets the profile outright, even when none was cached, unlike the overload below.
        Store.fanProfileDataModel = profile
    }

    /** Applies an accepted marketing-consent change to the cached profile. */
    fun updateFanProfileDataModel(request: MarketingAgreeRequest) {
        // ?.copy leaves an uncached profile null. The consent and phone fields come from the
        // request, and every other field is kept.
        Store.fanProfileDataModel = Store.fanProfileDataModel?.copy(
            isMarketingAgree = request.isMarketingAgree,
            phoneCountryCode = request.phoneCountryCode,
            phoneCountryCodeNumber = request.phoneCountryCodeNumber,
            phoneNumber = request.phoneNumber,
        )
    }

    /**
     * Null until setThemeDataModels runs, and again after clear; an empty list counts as a cached
     * answer.
     */
    fun getThemeDataModels(): List<ThemeDataModel>? = Store.themeDataModels

    fun setThemeDataModels(themes: List<ThemeDataModel>) {
        Store.themeDataModels = themes
    }

    fun getTicketDataModels(): List<TicketDataModel>? = Store.ticketDataModels

    fun setTicketDataModels(tickets: List<TicketDataModel>) {
        Store.ticketDataModels = tickets
    }

    fun getPurchaseTicketDataModel(): PurchaseTicketDataModel? = Store.purchaseTicketDataModel

    /**
     * Also accepts null, which clears the cached ticket.
     */
    fun setPurchaseTicketDataModel(ticket: PurchaseTicketDataModel?) {
        Store.purchaseTicketDataModel = ticket
    }

    /**
     * Cached per userServiceId, with null for an id that has nothing set; recommended packs follow
     * the same rule.
     */
    fun getAvailableEmoticonPackDataModels(userServiceId: String): List<EmoticonPackDataModel>? =
        Store.availableEmoticonPacks[userServiceId]

    /**
     * Replaces only this id's list; other ids keep theirs.
     */
    fun setAvailableEmoticonPackDataModels(userServiceId: String, packs: List<EmoticonPackDataModel>) {
        Store.availableEmoticonPacks[userServiceId] = packs
    }

    fun getRecommendEmoticonPackDataModels(userServiceId: String): List<RecommendEmoticonPackModel>? =
        Store.recommendEmoticonPacks[userServiceId]

    fun setRecommendEmoticonPackDataModels(userServiceId: String, packs: List<RecommendEmoticonPackModel>) {
        Store.recommendEmoticonPacks[userServiceId] = packs
    }
}
