/*
 * Request body listing resources by their original URL, with a generated Moshi adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadChannelMediaBody (val resources: List<Resource>) {

    data class Resource(
        val originalUrl: String
    )
}
