/*
 * A Moshi response body listing themes, read from the required "themes" key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ThemeDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArtiThemesBody(
    val themes: List<ThemeDataModel>,
)
