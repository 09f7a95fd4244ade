/*
 * Holds one string per supported language and picks the one to show: the device language's entry
 * when it is non-empty, otherwise English, otherwise an empty string.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class TranslationTypeDataModel(
    val ko: String?,
    val en: String?,
    val ja: String?,
    val zh: String?,
) {
    val value: String
        get() {
            // Example: language "ja" with ja = "" and en = "Hi" gives "Hi"; English or any other
            // language returns en, and "" when en is null.
            return when (Locale.getDefault().language) {
                "ko" -> ko.takeIf { it?.isNotEmpty() == true } ?: en
                "en" -> en
                "ja" -> ja.takeIf { it?.isNotEmpty() == true } ?: en
                "zh" -> zh.takeIf { it?.isNotEmpty() == true } ?: en
                else -> en
            } ?: en ?: ""
        }

    /**
     * Always has all four keys, each resolved with the same fallback as value.
     */
    fun toMap(): Map<String, String> =
        mapOf(
            "ko" to ((ko.takeIf { it?.isNotEmpty() == true } ?: en) ?: en ?: ""),
            "en" to (en ?: ""),
            "ja" to ((ja.takeIf { it?.isNotEmpty() == true } ?: en) ?: en ?: ""),
            "zh" to ((zh.takeIf { it?.isNotEmpty() == true } ?: en) ?: en ?: ""),
        )
}
