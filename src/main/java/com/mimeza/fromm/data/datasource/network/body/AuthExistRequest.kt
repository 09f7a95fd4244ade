/*
 * Request body with one username, which Moshi reads and writes through
 * AuthExistRequestJsonAdapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthExistRequest(
    val username: String,
)
