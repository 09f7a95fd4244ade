/*
 * Hands a batch of pooled chat items to the reducer and always asks the list to scroll.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatListItem

internal suspend fun FanChatRoomViewModel.addPoolMessages(messages: List<ChatListItem>) {
    emitReducer(AddPoolMessagesAction(poolMessage = messages, shouldScroll = true))
}
