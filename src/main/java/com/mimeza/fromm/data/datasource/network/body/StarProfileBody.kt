/*
 * Holds the single StarProfileDataModel that Moshi reads and writes under the JSON key "profile".
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.StarProfileDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StarProfileBody(
    val profile: StarProfileDataModel
)
