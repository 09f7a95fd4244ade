/*
 * Dispatches ChatRoomDetailReducer in mode 0, setting the detail in ChatRoomState.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatRoomDetail

data class UpdateChatRoomDetail(val chatRoomDetail: ChatRoomDetail) :
    StateTypeDispatcher(ChatRoomDetailReducer(chatRoomDetail, 0), 0)
