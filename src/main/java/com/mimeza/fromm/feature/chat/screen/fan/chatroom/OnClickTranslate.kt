/*
 * ChatRoomScrollIntent data class holding one ChatMessage3 value for translation.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage3

internal data class OnClickTranslate(val message: ChatMessage3) : ChatRoomScrollIntent
