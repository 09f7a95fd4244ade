/*
 * Moshi-parsed banner record: an id, two TranslationTypeDataModel values and an optional
 * background colour.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerDataModel(
    val id: Long,
    val imageOverseas: TranslationTypeDataModel,
    val linkUrlOverseas: TranslationTypeDataModel,
    val backgroundColor: String?,
)
