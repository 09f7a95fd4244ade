/*
 * JSON body wrapping a nested resource object that holds one url string.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadChannelResourceBody(
    val resource: Resource
) {
    data class Resource(
        val url: String
    )
}
