/*
 * Replaces the pack list in EmoticonSettingsState and recomputes whether any purchased pack is
 * held.
 */
package com.mimeza.fromm.feature.fan.settings.screen.emoticon

import app.chat.model.EmoticonPack
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import emoticonpack.EmoticonPackItem

/**
 * Puts the loaded packs in EmoticonSettingsState; List<*> leaves element types unchecked here.
 */
internal data class UpdateEmoticonPacks(val emoticonPacks: List<*>) : Reducer {
    override fun reduce(state: MviState): MviState {
        // Elements that are not EmoticonPackItem are dropped, so a list of 3 with one foreign
        // element stores 2.
        val packs = emoticonPacks.filterIsInstance<EmoticonPackItem>()
        return (state as EmoticonSettingsState).copy(
            emoticonPacks = packs,
            hasPurchasedEmoticonPacks = packs.any {
                it.emoticonPack.type == EmoticonPack.Type.PURCHASE_COMMON ||
                    it.emoticonPack.type == EmoticonPack.Type.PURCHASE_GROUP
            },
        )
    }
}
