package com.mimeza.fromm.feature.fan.settings.screen.emoticon

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * Marks the held pack with this id as auto-renewing; the other packs keep their flag.
 */
internal data class ActiveEmoticonPackAutoRenewal(val emoticonPackId: String) : Reducer {
    override fun reduce(state: MviState): MviState {
        state as EmoticonSettingsState
        return state.copy(
            emoticonPacks = state.emoticonPacks?.map {
                if (it.emoticonPack.id == emoticonPackId) it.copy(autoRenewal = true) else it
            })
    }
}
