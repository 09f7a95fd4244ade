/*
 * Request body that identifies one star by its starId string.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StarRequest(
    val starId: String
)
