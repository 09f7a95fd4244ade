/*
 * Holds the favorite stars list decoded from a JSON object whose favoriteStars field is required.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteStarsBody(
    val favoriteStars: List<FavoriteStarDataModel>
)
