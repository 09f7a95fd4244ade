/*
 * Stores one forbidden word in state; the view model passes the first reported word, or empty text
 * when none is reported.
 */
package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

data class SetForbiddenWords(val word: String) : Reducer {
    override fun reduce(state: MviState): MviState = (state as ChatRoomNameState).copy(forbiddenWord = word)
}
