package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * An artist the fan marked as favourite.
 */
@JsonClass(generateAdapter = true)
data class FavoriteStarDataModel(
    val star: StarDataModel,
    val favoriteAddedAt: Date?,
    val sharedUrl: String?,
)
