package com.mimeza.fromm.feature.fan.settings.screen.emoticon

import androidx.media3.exoplayer.x_2

/**
 * A stateIndex of 0 targets EmoticonSettingsState, and List<*> leaves element types unchecked
 * here.
 */
internal data class UpdateEmoticonPacks(val emoticonPacks: List<*>) :
    IndexedStateReducer(
        reducer = x_2(22, emoticonPacks),
        stateIndex = 0
    )
