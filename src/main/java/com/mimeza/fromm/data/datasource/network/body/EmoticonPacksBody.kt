/*
 * Holds the list of emoticon packs decoded from a JSON object whose single emoticonPacks field is
 * required.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.EmoticonPackDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmoticonPacksBody(
    val emoticonPacks: List<EmoticonPackDataModel>
)
