/*
 * ChatRoomScrollIntent data class that carries one ChatMessage, compared by value.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage

internal data class OnClickPlay(val message: ChatMessage) : ChatRoomScrollIntent
