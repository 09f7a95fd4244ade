package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ThemeDataModel
import com.squareup.moshi.JsonClass

/** One theme; the list endpoint answers ArtiThemesBody. */
@JsonClass(generateAdapter = true)
data class ArtiThemeBody(
    val theme: ThemeDataModel,
)
