/*
 * Stops the preview, applies the profile again, switches the camera and starts the preview. Each
 * SDK result code is checked.
 */
package com.mimeza.fromm.feature.live.utils.agora

import com.mimeza.fromm.domain.live.models.LiveOrientation
import com.mimeza.fromm.feature.live.utils.CameraController
import streaming.StreamProfile
import rtc.RtcResultHandler

internal fun AgoraCameraController.restartCameraPreview(
    streamProfile: StreamProfile,
    liveOrientation: LiveOrientation,
    facing: CameraController.Facing,
) {
    engine?.let { RtcResultHandler.check(it.stopPreview()) }
    applyStreamProfile(streamProfile, liveOrientation, facing)
    // This runs on every restart, and the facing argument reaches only applyStreamProfile.
    engine?.let { RtcResultHandler.check(it.switchCamera()) }
    // Start preview
    engine?.let { RtcResultHandler.check(it.startPreview()) }
}
