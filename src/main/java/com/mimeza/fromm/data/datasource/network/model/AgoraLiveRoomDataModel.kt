/*
 * Live room record read from JSON; startedAt and liveOrientation are the only nullable fields, and
 * the user and host records are nested alongside an encryption key and salt.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgoraLiveRoomDataModel(
    val id: String,
    val title: String,
    val targets: List<String>,
    val createdAt: Long,
    val startedAt: Long?,
    val liveOrientation: String?,
    val user: AgoraLiveUserDataModel,
    val host: AgoraLiveHostDataModel,
    val encryptionKey: String,
    val encryptionSalt: String,
)
