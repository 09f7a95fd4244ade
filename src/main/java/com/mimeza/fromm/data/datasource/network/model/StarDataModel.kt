/*
 * Models a star profile received over the network. The identity, translated name, groups, keywords
 * and service start date are required, while the display text and image links may be null.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class StarDataModel(
    val id: String,
    val adminName: String,
    val nameOverseas: TranslationTypeDataModel,
    val nick: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val backgroundUrl: String?,
    val defaultBackgroundUrl: String?,
    val representativeProfileUrl: String?,
    val storeUrl: String?,
    val statusMessage: String?,
    val group: List<StarGroupTypeDataModel>,
    val keywords: List<String>,
    val serviceStartAt: Date,
    val addBestFriendOnly: Boolean,
)
