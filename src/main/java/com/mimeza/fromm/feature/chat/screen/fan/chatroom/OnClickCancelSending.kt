/*
 * Carries the ChatItem of a cancel-sending click as a ChatRoomScrollIntent.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatItem

data class OnClickCancelSending(val sendingMessage: ChatItem) : ChatRoomScrollIntent
