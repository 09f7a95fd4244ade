/*
 * Wraps the list of StarDataModel entries found under the JSON key "stars".
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.StarDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StarsBody(
    val stars: List<StarDataModel>
)
