/*
 * Holds an optional name, nick and push setting, each null by default.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatRoomDetailRequest(
    val name: String? = null,
    val nick: String? = null,
    val pushEnabled: Boolean? = null,
)
