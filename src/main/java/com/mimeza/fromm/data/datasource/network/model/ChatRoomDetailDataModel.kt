/*
 * Detailed chat room record with the same fields as ChatRoomDataModel plus optional sending rules
 * and notice, both null when absent from the JSON.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ChatRoomDetailDataModel(
    val id: String,
    val hostChatRoomId: String,
    val host: HostDataModel,
    val chatRoomName: String?,
    val nick: String?,
    val pushEnabled: Boolean,
    val currentStartAt: Date?,
    val sendChatRules : SendChatRulesDataModel?,
    val notice: ChatNoticeDataModel?
)
