/*
 * Stores the whole Triple of text and two Ints as inputText, replacing the previous value without
 * merging it.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer


data class UpdateInputTextAndCursor(val inputTextAndCursor: Triple<String, Int, Int>) : Reducer {
    override fun reduce(state: MviState): MviState = (state as ArtiReplyState).let { s -> s.copy(inputText = inputTextAndCursor) }
}
