/*
 * Holds one access token string that Moshi reads from JSON.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirestoreTokenModel(
    val accessToken: String
)
