/*
 * Chat room event carrying the ChatItem for a cancel-sending click.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatItem

data class OnClickCancelSending(val sendingMessage: ChatItem) :
    ChatRoomEvent
