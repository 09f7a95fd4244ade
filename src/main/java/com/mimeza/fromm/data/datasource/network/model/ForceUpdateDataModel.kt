/*
 * Moshi model binding the JSON key "android" to version, with a generated adapter.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForceUpdateDataModel(
	@Json(name = "android") val version: String
) {
}
