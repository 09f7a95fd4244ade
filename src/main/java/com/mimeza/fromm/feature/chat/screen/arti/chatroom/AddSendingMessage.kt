/*
 * Event carrying an outgoing chat item, dispatched through s_2 with 29.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatItem
import com.google.android.exoplayer2.s_2

data class AddSendingMessage(
    val message: ChatItem,
) : ChatRoomEvent.StateTypeDispatcher(
    s_2(message, 29)
)
