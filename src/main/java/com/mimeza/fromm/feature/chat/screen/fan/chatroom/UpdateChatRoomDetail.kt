/*
 * Dispatcher whose type is a ChatRoomDetailReducer built from the given chat room detail with the
 * integer 1.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomDetailReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class UpdateChatRoomDetail(
        val chatRoomDetail: ChatRoomDetail
) : StateTypeDispatcher(
        type = ChatRoomDetailReducer(chatRoomDetail, 1)
)
