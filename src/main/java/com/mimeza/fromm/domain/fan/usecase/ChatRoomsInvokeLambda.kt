/*
 * Builds one chat room item for each model in t1, pairing each with the stored entity that has the
 * same starId, or with null when none matches.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.model.ChatRoomModel
import com.mimeza.fromm.data.fan.source.local.db.entity.ChatRoomEntity
import mapper.ChatRoomMapper
import item.ChatRoomItem

internal class ChatRoomsInvokeLambda constructor() {
    suspend operator fun invoke(t1: List<ChatRoomModel>, t2: List<ChatRoomEntity>): List<ChatRoomItem> {
        val chatRooms = t1

        // When several entities share a starId, associateBy keeps the last one; output order
        // follows t1.
        val lastChatsMap = t2.associateBy { it.starId }
        val chatRoomItems = chatRooms.map { chatRoom ->
            val lastChat = lastChatsMap[chatRoom.starId]
            ChatRoomMapper.toChatRoomItem(chatRoom, lastChat)
        }

        return  chatRoomItems
    }
}
