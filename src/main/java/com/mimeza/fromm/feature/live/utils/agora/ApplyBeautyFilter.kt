/*
 * Applies a beauty filter preset's five levels to the controller's RTC engine and reports failure
 * through the callback. The NONE preset still sends its levels, but with the effect switched off.
 */
package com.mimeza.fromm.feature.live.utils.agora

import com.mimeza.fromm.feature.live.screen.broadcast.BeautyFilterPreset
import com.mimeza.fromm.feature.live.utils.CameraEvent
import io.agora.rtc2.video.BeautyOptions

internal fun AgoraCameraController.applyBeautyFilter(
    preset: BeautyFilterPreset,
    onEvent: (CameraEvent) -> Unit,
) {
    // A missing engine yields -1, so it is treated the same as an SDK rejection below.
    val beautyResult =
        engine?.let { rtcEngine ->
            val enabled = preset != BeautyFilterPreset.NONE
            val options =
                BeautyOptions().apply {
                    lighteningContrastLevel = preset.lighteningContrastLevel
                    lighteningLevel = preset.lighteningLevel
                    smoothnessLevel = preset.smoothnessLevel
                    rednessLevel = preset.rednessLevel
                    sharpnessLevel = preset.sharpnessLevel
                }
            rtcEngine.setBeautyEffectOptions(enabled, options)
        } ?: -1

    // Negative result: engine missing or the SDK rejected the options
    if (beautyResult < 0) {
        onEvent(CameraEvent.BeautyFailed)
    }
}
