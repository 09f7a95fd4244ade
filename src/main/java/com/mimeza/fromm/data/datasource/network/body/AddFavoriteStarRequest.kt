/*
 * Request payload carrying one star id, and Moshi builds its adapter from the annotation.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFavoriteStarRequest(
    val starId: String
)
