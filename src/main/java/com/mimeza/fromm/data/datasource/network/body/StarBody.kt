package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.BestFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.StarDataModel
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * One artist with the fan's relation to them (best friend, normal friend or none).
 */
@JsonClass(generateAdapter = true)
data class StarBody(
    val bestFriend: BestFriendDataModel?,
    val normalFriend: NormalFriendDataModel?,
    val star: StarDataModel?,
    val isFavorite: Boolean?,
    val favoriteAddedAt: Date?,
    val sharedUrl: String?,
)
