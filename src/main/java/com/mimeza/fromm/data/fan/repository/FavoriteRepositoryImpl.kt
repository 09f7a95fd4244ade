/*
 * Loads the favorite stars as a FavoriteModel, using the data-store copy when one exists and
 * otherwise fetching from the network. Each collection of the cold flow emits at most one model.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.network.legacy.fan.model.FavoriteModel
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.FavoriteStarModel
import fetcher.StarFetcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import remote.FriendsRemote

internal class FavoriteRepositoryImpl(
    private val api: FriendsRemote,
    private val dataStore: DataStoreRepositoryImpl,
    private val callStatus: CallStatusTracker,
) {
    fun getFavoriteStars(): Flow<FavoriteModel> = flow {
        val cached = dataStore.favorites.get()
        // A cache hit returns before the call-status tracker is read, so neither the first-call
        // key nor the network is touched.
        if (cached != null) {
            emit(FavoriteModel(cached))
            return@flow
        }

        val firstCall = callStatus.isFirstCall("fan/star-favorites")
        val data = if (firstCall) {
            // The call status is updated before fetching. If fetchStars throws, the key is already
            // recorded, and later collections pass firstCall = false.
            callStatus.updateCallStatus("fan/star-favorites")
            StarFetcher.fetchStars(api, forceRefresh = false, firstCall = true)
        } else {
            StarFetcher.fetchStars(api, forceRefresh = false, firstCall = false)
        }

        // Each fetched friend's detail fields are copied along with its own date. This result is
        // not written back to the data store here.
        val stars = data.friends.map {
            FavoriteStarModel(
                id = it.detail.id,
                name = it.detail.name,
                imageUrl = it.detail.imageUrl,
                tags = it.detail.tags,
                attributes = it.detail.attributes,
                description = it.detail.description,
                bio = it.detail.bio,
                createdAt = it.detail.createdAt,
                title = it.detail.title,
                kind = it.detail.kind,
                link = it.detail.link,
                date = it.date
            )
        }
        emit(FavoriteModel(stars))
    }
}
