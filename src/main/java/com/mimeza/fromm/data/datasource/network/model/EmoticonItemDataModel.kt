/*
 * Holds one emoticon's ids, image URLs, animation flag and display order. displayOrder maps to the
 * JSON key num.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmoticonItemDataModel(
    val id: String,
    val packId: String,
    val imageUrl: String,
    val isAnimated: Boolean,
    val thumbnailUrl: String?,
    @param:Json(name = "num") val displayOrder: Int,
)
