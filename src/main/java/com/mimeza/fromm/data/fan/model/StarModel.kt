/*
 * Describes a star profile for JSON conversion. Only id, imageUrl and adminName are non-null;
 * every other property is nullable, including isFavorite, createdAt and the group list of
 * StarGroupTypeDataModel entries.
 */
package com.mimeza.fromm.data.fan.model

import com.mimeza.fromm.data.datasource.network.model.StarGroupTypeDataModel
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class StarModel(
    val backgroundUrl: String?,
    val id: String,
    val imageUrl: String,
    val keywords: List<String>?,
    val nameOverseas: Map<String, String>?,
    val nick: String?,
    val adminName: String,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val statusMessage: String?,
    val defaultBackgroundUrl: String?,
    val isFavorite: Boolean?,
    val createdAt: Date?,
    val group: List<StarGroupTypeDataModel>?
)
