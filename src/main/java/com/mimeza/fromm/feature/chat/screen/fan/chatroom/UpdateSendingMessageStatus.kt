/*
 * Dispatcher whose type is a SendingMessageStatusReducer built from a code string, a
 * SendingChatMessage status and the integer 1.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.core.model.chat.SendingChatMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.SendingMessageStatusReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class UpdateSendingMessageStatus(
        val code: String,
        val status: SendingChatMessage.Status
) : StateTypeDispatcher(
        type = SendingMessageStatusReducer(
                code,
                status,
                1
        )
)
