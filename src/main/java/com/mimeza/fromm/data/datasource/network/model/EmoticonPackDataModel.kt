/*
 * Describes an emoticon pack as it arrives in JSON. The JSON key "num" fills displayOrder, and its
 * nullable properties are left null when the payload omits them.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class EmoticonPackDataModel(
    val id: String,
    val titleNameOverseas: TranslationTypeDataModel,
    val artiNamesOverseas: List<TranslationTypeDataModel>,
    val artiIds: List<String>,
    val nameAdmin: String,
    val isAnimated: Boolean,
    val emoticonType: String,
    val thumbnailUrl: String,
    val tabIconUrl: String,
    val storeUrl: String?,
    val isDownloadable: Boolean,
    @Json(name = "num") val displayOrder: Int?,
    val endAt: Date?,
    val isAutoRenewal: Boolean?,
    val renewalAt: Date?,
) {
    /**
     * Known values for emoticonType; the property itself is a plain String, so other values are
     * not rejected when parsed.
     */
    companion object {
        const val TYPE_FREE = "free"
        const val TYPE_PURCHASE_COMMON = "purchase_common"
        const val TYPE_PURCHASE_GROUP = "purchase_group"
    }
}
