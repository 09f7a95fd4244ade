package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

/**
 * An artist the fan marked as favourite.
 */
@JsonClass(generateAdapter = true)
data class FavoriteStarDataModel(
    val star: StarDataModel,
)
