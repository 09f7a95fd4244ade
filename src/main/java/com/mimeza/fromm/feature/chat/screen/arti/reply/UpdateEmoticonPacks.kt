/*
 * Replaces the emoticon picker's pack list with the given packs, keeping the picker's selected tab
 * and items unchanged.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.chat.model.EmoticonPack


data class UpdateEmoticonPacks(val availableEmoticonPacks: List<EmoticonPack>) : Reducer {
    override fun reduce(state: MviState): MviState = (state as ArtiReplyState).let { s -> s.copy(emoticonPicker = s.emoticonPicker.copy(packs = availableEmoticonPacks)) }
}
