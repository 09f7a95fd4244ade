package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.microsoft.clarity.do_.JsonClass

/**
 * friends is required; chatRoom may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class RemoveFriendModel(val friends: List<FriendModel>, val chatRoom: ChatRoomModel?)
