/*
 * ChatRoomScrollIntent data class carrying a ChatItem rather than a ChatMessage.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatItem

internal data class OnClickRetrySending(val sendingMessage: ChatItem) : ChatRoomScrollIntent
