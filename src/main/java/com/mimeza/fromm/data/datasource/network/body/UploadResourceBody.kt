/*
 * Request body wrapping one resource identified by a URL string.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadResourceBody (val resource: Resource ){

    data class Resource(val url: String)
}
