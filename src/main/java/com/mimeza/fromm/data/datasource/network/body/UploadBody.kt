/*
 * JSON body holding one url string; createMock returns a fixed sample instance.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadBody(
    val url: String
) {
    companion object {
        fun createMock() = UploadBody(
            url = "https://picsum.photos/700/700"
        )
    }
}
