package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

/** The signed-in manager's own profile. */
@JsonClass(generateAdapter = true)
data class ManagerProfileDataModel(
    val id: String,
)
