package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

/**
 * friends is required; chatRoom may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class RemoveFriendModel(val friends: List<FriendModel>, val chatRoom: ChatRoomModel?)
