/*
 * Wraps a list of HashtagDataModel values sent under the JSON key "hashtags".
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HashtagsBody(
        val hashtags: List<HashtagDataModel>,
)
