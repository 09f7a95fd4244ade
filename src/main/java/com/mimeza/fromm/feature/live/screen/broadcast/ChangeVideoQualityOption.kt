/*
 * Broadcast reducer entry that pairs the chosen VideoQualityOption with an EncodingSettings stream
 * profile in one value.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.domain.live.models.VideoQualityOption
import livemodels.EncodingSettings

data class ChangeVideoQualityOption(

    val videoQualityOption: VideoQualityOption,
    val streamProfile: EncodingSettings
) : BroadcastReducer()
