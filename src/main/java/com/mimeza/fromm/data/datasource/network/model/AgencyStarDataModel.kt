/*
 * Holds one agency star read from the network. Only id, adminName, nameOverseas and
 * representativeProfileUrl are non-null; every other field may be absent.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgencyStarDataModel(
    val id: String,
    val adminName: String,
    val nameOverseas: TranslationTypeDataModel,
    val nick: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val backgroundUrl: String?,
    val defaultBackgroundUrl: String?,
    val representativeProfileUrl: String,
    val storeUrl: String?,
    val statusMessage: String?,
    val sharedUrl: String?,
    val groups: List<StarGroupTypeDataModel>?
)
