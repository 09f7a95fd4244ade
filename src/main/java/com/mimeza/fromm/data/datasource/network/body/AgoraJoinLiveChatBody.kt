/*
 * Moshi-serialized body pairing a chat token with the live chat room it refers to.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveChatRoomDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgoraJoinLiveChatBody(
    val chatToken: String,
    val liveChatRoom: LiveChatRoomDataModel,
)
