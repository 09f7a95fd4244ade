/*
 * Replaces the text and cursor Triple wholesale. forbiddenWord is left as it is, so an earlier
 * forbidden word stays until it is set again.
 */
package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

data class TypingChatRoomName(val inputTextAndCursor: Triple<String, Int, Int>) : Reducer {
    override fun reduce(state: MviState): MviState = (state as ChatRoomNameState).copy(inputTextAndCursor = inputTextAndCursor)
}
