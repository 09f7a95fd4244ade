package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

/**
 * The host (artist) of a chat room.
 */
@JsonClass(generateAdapter = true)
data class HostDataModel(
    val userId: String,
    val userType: String,
    val defaultProfileUrl: String,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val defaultNameOverseas: TranslationTypeDataModel,
    val nameAdmin: String,
    val nick: String,
    val relationship: String,
)
