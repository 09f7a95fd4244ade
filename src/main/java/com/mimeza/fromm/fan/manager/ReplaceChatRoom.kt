/*
 * Puts the given room in place of the first room whose starId matches, then emits the result as a
 * new list.
 */
package com.mimeza.fromm.fan.manager

import com.mimeza.fromm.fan.model.ChatRoomDto

internal suspend fun ChatManager.replaceChatRoom(chatRoomDto: ChatRoomDto, starId: String) {
    val current = m_chatRooms.value.toMutableList()
    val index = current.indexOfFirst { it.starId == starId }
    // If no room matches, nothing is emitted.
    if (index < 0) return
    current[index] = chatRoomDto
    m_chatRooms.emit(current)
}
