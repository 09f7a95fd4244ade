/*
 * Chat room record decoded from network JSON; its adapter requires id, hostChatRoomId, host and
 * pushEnabled, and the other three fields may be null.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ChatRoomDataModel(
    val id: String,
    val hostChatRoomId: String,
    val host: HostDataModel,
    val chatRoomName: String?,
    val nick: String?,
    val pushEnabled: Boolean,
    val currentStartAt: Date?
)
