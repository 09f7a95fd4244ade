/*
 * ChatRoomEvent whose only payload is the id string of a message.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

data class OnClickHideConfirm(
    val messageId: String
) : ChatRoomEvent
