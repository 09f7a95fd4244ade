/*
 * Reducer that records a chosen emoticon item in the picker state.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

import app.chat.model.EmoticonItem

data class SelectEmoticonItem(val emoticonItem: EmoticonItem) : Reducer {
    /**
     * Only the picker changes: its own withSelected builds the new picker, and every other state
     * field is kept.
     */
    override fun reduce(state: MviState): MviState = (state as ArtiReplyState).let { s -> s.copy(emoticonPicker = s.emoticonPicker.withSelected(emoticonItem)) }
}
