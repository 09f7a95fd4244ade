/*
 * Holds one network theme record, with colors nested as ThemeColorTypeDataModel. Moshi's code
 * generator builds its adapter, but java.util.Date has no built-in Moshi adapter, so the Moshi
 * instance must register one for createdAt.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(
    generateAdapter = true
)
data class ThemeDataModel(
    val id: String,
    val createdAt: Date,
    val adminName: String,
    val nameOverseas: TranslationTypeDataModel,
    val titleOverseas: TranslationTypeDataModel,
    val colors: ThemeColorTypeDataModel,
    val splashImage: String?,
    val titleImage: ColorModeDataModel,
    val recommendGroupOnly: Boolean,
    val groupOnly: Boolean,
    val bestFriendOnly: Boolean,
    val isForSale: Boolean?,
    val minVersion: String?,
    val enabled: Boolean,
    val iconImage: String,
    val iconId: String?,
    val storeUrl: String?,
    val group: List<StarGroupTypeDataModel>
)
