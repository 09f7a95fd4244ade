/*
 * Holds a stored auth record as two nested parts, user and resource, each marked for Moshi to
 * build a JSON adapter; every field is non-null.
 */
package com.mimeza.fromm.data.datasource.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalAuthDataModel(
    val user: User,
    val resource: Resource
) {
    @JsonClass(generateAdapter = true)
    data class User(
        val accessToken: String,
        val refreshToken: String,
        val expiresIn: Long,
        val setUpTime: Long,
        val level: String
    )

    @JsonClass(generateAdapter = true)
    data class Resource(
        val signature: String,
        val policy: String,
        val publicKey: String,
        val domain: String
    )

}
