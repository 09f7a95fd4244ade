/*
 * Wraps one ManagerProfileDataModel sent under the JSON key "profile", with a Moshi adapter
 * generated from the annotation.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ManagerProfileDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManagerProfileBody(
        val profile: ManagerProfileDataModel,
)
