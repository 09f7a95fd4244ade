package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

/** The artists whose friendship ends at the close of the current term. */
@JsonClass(generateAdapter = true)
data class ReserveGoodbyeRequest(
    val starIds: List<String>,
)
