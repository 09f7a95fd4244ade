/*
 * Serves emoticon packs, pack details, pack items and recommended packs from the API, and keeps
 * per-user-service API caches of the pack lists. It also reads and writes downloaded packs and
 * item use times in one of two local databases. The database is picked by the user level held in
 * the API cache data source. Before a pack is returned, its download status is looked up in that
 * database, so those calls need a FAN or ARTI user level to be set first; otherwise a
 * ChatException is thrown.
 */
package com.mimeza.fromm.data.repositories.chat

import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.core.model.exceptions.AppExceptionFactory
import com.mimeza.fromm.domain.fan.exceptions.ChatException
import com.mimeza.fromm.data.datasource.db.entity.common.DownloadedEmoticonPackEntity
import com.mimeza.fromm.data.datasource.db.entity.common.EmoticonItemEntity
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.EmoticonDetailError
import com.mimeza.fromm.data.datasource.network.body.EmoticonItemsError
import com.mimeza.fromm.data.datasource.network.body.EmoticonPacksError
import com.mimeza.fromm.data.datasource.network.body.RecommendEmoticonPacksError
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import com.mimeza.fromm.data.datasource.network.model.EmoticonPackDataModel
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.toResult
import app.chat.model.Emoticon
import app.chat.model.EmoticonItem
import app.chat.model.EmoticonPack
import emoticonmapper.toEmoticonItem
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import emoticonmapper.toEmoticonPack
import com.mimeza.fromm.domain.chat.repositories.EmoticonRepository

/**
 * cacheDataSource serves two roles: it holds the cached API lists, and its userLevel routes every
 * database call to fanDbDataSource or artiDbDataSource.
 */
internal class EmoticonRepositoryImpl(
    private val cacheDataSource: ApiCacheDataSource,
    private val fanDbDataSource: FanDbDataSource,
    private val artiDbDataSource: ArtiDbDataSource,
    private val appApiService: AppApiService,
) : EmoticonRepository {

    override suspend fun getAvailableEmoticonPacks(
        userServiceId: String,
        forceUpdate: Boolean,
    ): List<EmoticonPack> {

        // A null cache entry falls through to the network, but a cached empty list is non-null and
        // is returned as an empty result without any request.
        if (!forceUpdate) {
            // The cache stores raw data models, so download status is re-read from the database on
            // every cached read. A pack downloaded after caching still shows as downloaded, and
            // packs that toEmoticonPack maps to null are dropped.
            cacheDataSource.getAvailableEmoticonPackDataModels(userServiceId)?.let { cachedEmoticonPackDataModels ->
                return cachedEmoticonPackDataModels.mapNotNull { it.mapEmoticonPackWithDownloadStatus() }
            }
        }

        // Exceptions thrown by the request reach the caller unchanged; an error response becomes a
        // Failure whose error comes from EmoticonPacksError.convert.
        return when (val response = try {
            appApiService.getEmoticonPacks(userServiceId).toResult(EmoticonPacksError.Companion::convert)
        } catch (e: Throwable) {
            throw e
        }) {
            is ApiResult.Success -> {
                // The raw models are cached before mapping, so the next non-forced call remaps
                // them with fresh download status.
                cacheDataSource.setAvailableEmoticonPackDataModels(userServiceId, response.data!!.emoticonPacks)
                // Each pack's database lookup runs in its own async child and awaitAll returns
                // results in input order. If one lookup throws (for example UserLevelIsNull), the
                // scope cancels the rest and the exception propagates.
                coroutineScope {
                    response.data!!.emoticonPacks
                        .map { async { it.mapEmoticonPackWithDownloadStatus() } }
                        .awaitAll()
                        .filterNotNull()
                }
            }

            is ApiResult.Failure -> when (response.error) {
                is EmoticonPacksError.UnExceptedError -> listOf()
            }
        }
    }

    override suspend fun getEmoticonDetail(
        emoticonPackId: String,
        emoticonPackServiceId: String,
    ): Emoticon {
        // Unlike the list calls, an error response here is not turned into an empty result; it is
        // thrown through AppExceptionFactory with the error's message.
        return when (val response = try {
            appApiService.getEmoticonDetail(emoticonPackId, emoticonPackServiceId)
                .toResult(EmoticonDetailError.Companion::convert)
        } catch (e: Throwable) {
            throw e
        }) {
            is ApiResult.Success -> response.data!!.run {
                // Inside run, the right-hand emoticonPack is the response data's property and the
                // new local shadows it. A pack that maps to null makes the whole call throw
                // AppException.UnexpectedError.
                val emoticonPack = emoticonPack.mapEmoticonPackWithDownloadStatus()
                    ?: throw AppException.UnexpectedError

                val emoticonItems =
                    emoticonItems.map { it.toEmoticonItem() }

                Emoticon(emoticonPack, emoticonItems)
            }

            is ApiResult.Failure -> when (val error = response.error) {
                is EmoticonDetailError.UnExceptedDetailError -> throw AppExceptionFactory.get(error.message)
            }
        }
    }

    override suspend fun getEmoticonItems(emoticonPackId: String): List<EmoticonItem> {
        // The download check throws when the user level is null or neither FAN nor ARTI, before
        // any network or database read.
        if (!isEmoticonPackDownloaded(emoticonPackId)) {
            return when (val response = try {
                // A pack that is not downloaded is fetched from the network every time, keeps the
                // server's item order and is not cached.
                appApiService.getEmoticonItems(emoticonPackId)
                    .toResult(EmoticonItemsError.Companion::convert)
            } catch (e: Throwable) {
                throw e
            }) {
                is ApiResult.Success -> response.data!!.emoticonItems
                    .map { it.toEmoticonItem() }

                is ApiResult.Failure -> when (val error = response.error) {
                    is EmoticonItemsError.UnExceptedError -> throw AppExceptionFactory.get(error.message)
                }
            }
        } else {
            // Downloaded packs are read from the local database of the current user level
            return when (cacheDataSource.userLevel ?: return listOf()) {
                // Stored items are ordered by displayOrder from highest to lowest, e.g. orders 1,
                // 3, 2 come back as 3, 2, 1.
                UserLevel.FAN -> fanDbDataSource.getEmoticonItems(emoticonPackId).sortedByDescending { it.displayOrder }
                    .map { it.toEmoticonItem() }

                UserLevel.ARTI -> artiDbDataSource.getEmoticonItems(emoticonPackId).sortedByDescending { it.displayOrder }
                    .map { it.toEmoticonItem() }

                else -> listOf()
            }
        }
    }


    override suspend fun getRecommendEmoticons(
        userServiceId: String,
        forceUpdate: Boolean,
    ): List<Emoticon> {
        // Recommended packs are always mapped as not downloaded
        if (!forceUpdate) {
            // The cached path maps exactly as the network path does: each pack with its
            // representative items, and packs whose toEmoticonPack returns null are skipped.
            cacheDataSource.getRecommendEmoticonPackDataModels(userServiceId)?.let { cachedRecommendEmoticonPackDataModels ->
                return cachedRecommendEmoticonPackDataModels.mapNotNull { recommendEmoticonPackDataModel ->
                    recommendEmoticonPackDataModel.emoticonPack.toEmoticonPack(false)?.let { emoticonPack ->
                        Emoticon(
                            emoticonPack,
                            recommendEmoticonPackDataModel.representativeEmoticonItems.map { it.toEmoticonItem() }
                        )
                    }
                }
            }
        }

        return when (val response = try {
            appApiService.getRecommendEmoticonPacks(userServiceId)
                .toResult(RecommendEmoticonPacksError.Companion::convert)
        } catch (e: Throwable) {
            throw e
        }) {
            is ApiResult.Success -> {
                // The raw list is cached before mapping. On an error response nothing is cached
                // and an empty list is returned, so an earlier cache entry stays.
                cacheDataSource.setRecommendEmoticonPackDataModels(userServiceId, response.data!!.recommendEmoticonPacks)
                response.data!!.recommendEmoticonPacks.mapNotNull { recommendEmoticonPackDataModel ->
                    recommendEmoticonPackDataModel.emoticonPack.toEmoticonPack(false)?.let { emoticonPack ->
                        Emoticon(emoticonPack, recommendEmoticonPackDataModel.representativeEmoticonItems.map { it.toEmoticonItem() })
                    }
                }
            }
            is ApiResult.Failure -> when (response.error) {
                is RecommendEmoticonPacksError.UnExceptedError -> listOf()
            }
        }
    }

    /**
     * Public but not an override. It does one database lookup per call, and both the pack-list
     * mappers and getEmoticonItems go through it.
     */
    suspend fun isEmoticonPackDownloaded(emoticonPackId: String): Boolean {
        val userLevel = cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull
        return when (userLevel) {
            UserLevel.FAN -> {
                fanDbDataSource.isEmoticonPackDownloaded(emoticonPackId)
            }
            UserLevel.ARTI -> {
                artiDbDataSource.isEmoticonPackDownloaded(emoticonPackId)
            }
            else -> throw ChatException.UserLevelNotMatched
        }
    }

    /**
     * Declared as a member extension so the mapping can reach the databases through
     * isEmoticonPackDownloaded; each call costs one database lookup.
     */
    suspend fun EmoticonPackDataModel.mapEmoticonPackWithDownloadStatus(): EmoticonPack? {
        return isEmoticonPackDownloaded(id).let { isDownloaded ->
            toEmoticonPack(isDownloaded)
        }
    }

    /**
     * Every entity's packId is set to the emoticonPackId argument rather than the item's own
     * packId, and lastUsedAt is written as null.
     */
    override suspend fun saveDownloadedEmoticon(emoticonPackId: String, emoticonItems: List<EmoticonItem>) {
        val userLevel = cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull
        when (userLevel) {
            UserLevel.FAN -> {
                fanDbDataSource.saveDownloadedEmoticon(
                    downloadedEmoticonPack = DownloadedEmoticonPackEntity(id = emoticonPackId),
                    emoticonItems = emoticonItems.map {
                        // The model's image and thumbnail are stored in imageFileName and
                        // thumbnailFileName.
                        EmoticonItemEntity(
                            id = it.id,
                            packId = emoticonPackId,
                            isAnimated = it.isAnimated,
                            displayOrder = it.displayOrder,
                            imageFileName = it.image,
                            thumbnailFileName = it.thumbnail,
                            lastUsedAt = null
                        )
                    }
                )
            }
            UserLevel.ARTI -> {
                artiDbDataSource.saveDownloadedEmoticon(
                    downloadedEmoticonPack = DownloadedEmoticonPackEntity(id = emoticonPackId),
                    emoticonItems = emoticonItems.map {
                        EmoticonItemEntity(
                            id = it.id,
                            packId = emoticonPackId,
                            isAnimated = it.isAnimated,
                            displayOrder = it.displayOrder,
                            imageFileName = it.image,
                            thumbnailFileName = it.thumbnail,
                            lastUsedAt = null
                        )
                    }
                )
            }
            else -> throw ChatException.UserLevelNotMatched
        }
    }

    /**
     * Matches the row by item id only, in the database of the current user level.
     */
    override suspend fun updateEmoticonItemLastUsedAt(emoticonItemId: String, lastUsedAt: Long) {
        val userLevel = cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull
        when (userLevel) {
            UserLevel.FAN -> {
                fanDbDataSource.updateEmoticonItemLastUsedAt(emoticonItemId, lastUsedAt)
            }
            UserLevel.ARTI -> {
                artiDbDataSource.updateEmoticonItemLastUsedAt(emoticonItemId, lastUsedAt)
            }
            else -> throw ChatException.UserLevelNotMatched
        }
    }

    /** Read from the database of the user level at collection, each list through RecentEmoticonMapper. */
    override fun getRecentEmoticonItems(packIds: List<String>, limit: Int): Flow<List<EmoticonItem>> = flow {
        // Because this runs inside the flow builder, nothing is read and no level exception is
        // thrown until the returned flow is collected.
        val entities = when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> fanDbDataSource.getRecentUsedEmoticonItems(packIds, limit)
            UserLevel.ARTI -> artiDbDataSource.getRecentUsedEmoticonItems(packIds, limit)
            else -> throw ChatException.UserLevelNotMatched
        }
        // The database flow is collected for as long as it emits; the mapper is given this outer
        // collector, so its output becomes the returned flow's emissions.
        entities.collect(RecentEmoticonMapper(this))
    }

    /**
     * The item is stored as it was picked, with its send time: one of a downloaded pack comes from
     * this database (its stored file names), one of a pack not downloaded keeps its addresses until
     * a download of its pack replaces it.
     */
    override suspend fun saveUsedEmoticonItem(emoticonItem: EmoticonItem, lastUsedAt: Long) {
        // Arguments are positional in the order id, packId, isAnimated, displayOrder, image,
        // thumbnail, lastUsedAt, matching the named fields used in saveDownloadedEmoticon. Here
        // packId comes from the item itself.
        val entity = emoticonItem.run { EmoticonItemEntity(id, packId, isAnimated, displayOrder, image, thumbnail, lastUsedAt) }
        when (cacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            // A one-entry list is upserted, so a row already stored for this item is written over
            // with the picked values and the new send time.
            UserLevel.FAN -> fanDbDataSource.upsertEmoticonItems(listOf(entity))
            UserLevel.ARTI -> artiDbDataSource.upsertEmoticonItems(listOf(entity))
            else -> throw ChatException.UserLevelNotMatched
        }
    }
}
