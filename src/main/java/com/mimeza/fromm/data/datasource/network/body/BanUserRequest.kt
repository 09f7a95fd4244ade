/*
 * Ban request body whose three strings are all required by BanUserRequestJsonAdapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BanUserRequest(
    val channelId: String,
    val fanId: String,
    val message: String,
)
