package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * 즐겨찾기 되어 있는 스타 정보
 */
@JsonClass(generateAdapter = true)
data class FavoriteStarModel(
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
    val favoriteAddedAt: Date?
)
