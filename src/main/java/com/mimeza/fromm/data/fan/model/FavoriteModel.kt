/*
 * Holds the list of favorite stars that FavoriteModelJsonAdapter decodes.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteModel(
    val favorite: List<FavoriteStarModel>
)
