/*
 * Body with an optional banner; a null or missing "banner" key yields banner = null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.BannerDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannersPickBody(
    val banner: BannerDataModel?,
)
