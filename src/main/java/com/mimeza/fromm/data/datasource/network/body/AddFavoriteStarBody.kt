/*
 * JSON body wrapping one FavoriteStarDataModel under the favoriteStar key, via its Moshi adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFavoriteStarBody(
    val favoriteStar: FavoriteStarDataModel,
)
