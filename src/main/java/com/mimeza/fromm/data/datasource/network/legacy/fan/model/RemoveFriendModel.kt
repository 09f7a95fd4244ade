/*
 * Holds a friends list and an optional chat room; reading fails without friends but accepts a
 * missing or null chatRoom.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.mimeza.fromm.data.fan.model.ChatRoomModel
import com.mimeza.fromm.data.fan.model.FriendModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveFriendModel(val friends: List<FriendModel>, val chatRoom: ChatRoomModel?)
