/*
 * Sets the picker's selected tab and its items in one copy, so the state never holds a tab paired
 * with another tab's items.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.core.model.emoticon.EmoticonTab
import app.chat.model.EmoticonItem


data class UpdateEmoticonTabAndItems(val tabType: EmoticonTab, val items: List<EmoticonItem>) : Reducer {
    override fun reduce(state: MviState): MviState = (state as ArtiReplyState).let { s -> s.copy(emoticonPicker = s.emoticonPicker.copy(selectedTab = tabType, items = items)) }
}
