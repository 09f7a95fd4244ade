/*
 * Wraps the list of chat room models sent under the JSON key chatRooms.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChatRoomDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatRoomsBody(
    val chatRooms: List<ChatRoomDataModel>,
)
