/*
 * Pairs one EmoticonPackDataModel with a list of EmoticonItemDataModel; the generated adapter
 * requires both fields.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.EmoticonItemDataModel
import com.mimeza.fromm.data.datasource.network.model.EmoticonPackDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendEmoticonPackModel(
    val emoticonPack: EmoticonPackDataModel,
    val representativeEmoticonItems: List<EmoticonItemDataModel>
)
