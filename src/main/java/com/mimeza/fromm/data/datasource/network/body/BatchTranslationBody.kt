/*
 * Holds one batch translation result, meaning the translated items plus two counts, for a
 * Moshi-generated adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.TranslationDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchTranslationBody(
    val translates: List<TranslationDataModel>,
    val totalCount: Int,
    val notExistTranslation: Int
)
