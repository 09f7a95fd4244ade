package com.mimeza.fromm.feature.fan.settings.screen.emoticon

import com.mimeza.fromm.feature.fan.profile.screen.others.launch.StringArgReducer

/**
 * A stateIndex of 0 makes reduce cast the state to EmoticonSettingsState.
 */
internal data class ActiveEmoticonPackAutoRenewal(val emoticonPackId: String) :
    IndexedStateReducer(
        reducer = StringArgReducer(emoticonPackId, 1),
        stateIndex = 0
    )
