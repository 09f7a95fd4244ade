/*
 * Request body sending the ids of stars as the required starIds JSON array.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteStarsRequest(
    val starIds: List<String>
)
