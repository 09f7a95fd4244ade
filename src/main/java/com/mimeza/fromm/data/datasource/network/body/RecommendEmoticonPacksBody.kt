/*
 * Body holding a list of RecommendEmoticonPackModel; its generated adapter decodes each element
 * with RecommendEmoticonPackModelJsonAdapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendEmoticonPacksBody(
    val recommendEmoticonPacks: List<RecommendEmoticonPackModel>
)
