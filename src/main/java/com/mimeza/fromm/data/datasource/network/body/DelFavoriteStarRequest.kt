/*
 * Request body carrying a single star id string, with a Moshi-generated JSON adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DelFavoriteStarRequest(
    val starId: String
)
