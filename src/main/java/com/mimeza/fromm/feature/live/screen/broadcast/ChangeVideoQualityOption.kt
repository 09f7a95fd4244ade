package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.domain.live.models.VideoQualityOption
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer
import livemodels.EncodingSettings

/**
 * The chosen quality option and its encoding settings are handed to the same reducer together.
 */
data class ChangeVideoQualityOption(

    val videoQualityOption: VideoQualityOption,
    val streamProfile: EncodingSettings
) : IndexedStateReducer<BroadcastState>(
    com.google.firebase.remoteconfig.internal.e_2(4, videoQualityOption, streamProfile), 8
)
