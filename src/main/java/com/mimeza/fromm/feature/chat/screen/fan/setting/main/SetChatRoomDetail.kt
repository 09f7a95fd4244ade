package com.mimeza.fromm.feature.chat.screen.fan.setting.main

import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomDetailReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Carries the loaded detail into state through ChatRoomDetailReducer.
 */
internal data class SetChatRoomDetail(
    val chatRoomDetail: ChatRoomDetail,
) : StateTypeDispatcher(ChatRoomDetailReducer(chatRoomDetail), 9)
