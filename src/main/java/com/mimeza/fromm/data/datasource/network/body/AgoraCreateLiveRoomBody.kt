/*
 * JSON body describing a live room to create, its chat provider and an optional live chat room,
 * serialized through a generated Moshi adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.AgoraLiveRoomDataModel
import com.mimeza.fromm.data.datasource.network.model.LiveChatRoomDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgoraCreateLiveRoomBody(
    val liveRoom: AgoraLiveRoomDataModel,
    val chatProvider: String,
    val liveChatRoom: LiveChatRoomDataModel?,
)
