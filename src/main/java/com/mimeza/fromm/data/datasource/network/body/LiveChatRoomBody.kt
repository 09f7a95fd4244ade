/*
 * Response wrapper whose single field holds the live chat room data model.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveChatRoomDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveChatRoomBody(
    val liveChatRoom: LiveChatRoomDataModel
)
