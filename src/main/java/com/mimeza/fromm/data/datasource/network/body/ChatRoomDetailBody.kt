/*
 * Wraps a nullable chat room detail model under the JSON key "chatRoom" for Moshi.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChatRoomDetailDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatRoomDetailBody(
    val chatRoom: ChatRoomDetailDataModel?
)
