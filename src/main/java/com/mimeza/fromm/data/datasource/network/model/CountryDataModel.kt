/*
 * Holds a country's id, name and two phone code strings, with a Moshi adapter requested for it.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryDataModel(
    val id: Long,
    val name: String,
    val phoneCountryCode: String,
    val phoneCountryCodeNumber: String,
)
