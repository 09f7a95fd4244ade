/*
 * An action that runs ActionDispatcher on mentionDetail against ArtiChatRoomState, with kind 0.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

data class EnterMentionDetail(
    val mentionDetail: StringPairProvider
) : StateTypeDispatcher(ActionDispatcher(mentionDetail, 0), 0)
