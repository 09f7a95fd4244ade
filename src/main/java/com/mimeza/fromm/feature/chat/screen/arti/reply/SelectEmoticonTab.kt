/*
 * Reducer that switches the emoticon picker to the given tab.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.core.model.emoticon.EmoticonTab


data class SelectEmoticonTab(val tabType: EmoticonTab) : Reducer {
    /**
     * Only selectedTab is replaced. The other picker fields and the rest of the state stay as they
     * were, and a non-ArtiReplyState state makes the cast throw.
     */
    override fun reduce(state: MviState): MviState = (state as ArtiReplyState).let { s -> s.copy(emoticonPicker = s.emoticonPicker.copy(selectedTab = tabType)) }
}
