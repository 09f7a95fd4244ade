package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

/** The signed-in artist's own profile. */
@JsonClass(generateAdapter = true)
data class StarProfileDataModel(
    val id: String,
)
