/*
 * A Moshi response body holding one agency star, read from the required "star" key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.AgencyStarDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgencyStarBody(
    val star: AgencyStarDataModel,
)
