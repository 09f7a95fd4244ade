/*
 * Applies the stream profile for the given orientation and camera facing, then turns on video in
 * the engine. The SDK result code goes to RtcResultHandler.check.
 */
package com.mimeza.fromm.feature.live.utils.agora

import com.mimeza.fromm.domain.live.models.LiveOrientation
import com.mimeza.fromm.feature.live.utils.CameraController
import streaming.StreamProfile
import rtc.RtcResultHandler

internal fun AgoraCameraController.enableCameraPreview(
    streamProfile: StreamProfile,
    liveOrientation: LiveOrientation,
    facing: CameraController.Facing,
) {
    applyStreamProfile(streamProfile, liveOrientation, facing)
    engine?.let { RtcResultHandler.check(it.enableVideo()) }
}
