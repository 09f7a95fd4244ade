/*
 * An action that drops the sending messages with the given codes from ArtiChatRoomState.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

data class DeleteSendingMessages(
    val codes: Set<String>,
) : StateTypeDispatcher(
    reducer = CodeFilterReducer(0, codes),
    kind = 0,
)
