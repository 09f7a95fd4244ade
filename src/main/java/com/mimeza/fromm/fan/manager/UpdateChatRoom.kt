/*
 * Replaces the first chat room matching starId with the given DTO and emits the updated list.
 */
package com.mimeza.fromm.fan.manager

import dto.ChatRoomDto

internal suspend fun ChatManager.updateChatRoom(chatRoomDto: ChatRoomDto, starId: String) {
    val currentChatRooms = _chatRooms.value.toMutableList()
    val index = currentChatRooms.indexOfFirst { it.starId == starId }
    // If no room matches, nothing is emitted.
    if (index < 0) return

    currentChatRooms[index] = chatRoomDto

    _chatRooms.emit(currentChatRooms)
}
