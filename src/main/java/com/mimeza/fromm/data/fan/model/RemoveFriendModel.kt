/*
 * Pairs a non-null friend list with an optional chat room.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveFriendModel(
    val friends: List<FriendModel>,
    val chatRoom: ChatRoomModel?
)
