/*
 * Same shape as OnClickPlay: a ChatRoomScrollIntent holding one ChatMessage.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage

internal data class OnClickResume(val message: ChatMessage) : ChatRoomScrollIntent
