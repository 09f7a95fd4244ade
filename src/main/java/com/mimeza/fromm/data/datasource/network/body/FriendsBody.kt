package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.BestFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.ReservedBestFriendDataModel
import java.util.Date

/**
 * The fan's friends by kind; lastUpdatedAt is absent when the server sends no time.
 */
data class FriendsBody(
    val normalFriends: List<NormalFriendDataModel>,
    val bestFriends: List<BestFriendDataModel>,
    val reservedBestFriends: List<ReservedBestFriendDataModel>,
    val favoriteStars: List<FavoriteStarDataModel>,
    val lastUpdatedAt: Date?,
)
