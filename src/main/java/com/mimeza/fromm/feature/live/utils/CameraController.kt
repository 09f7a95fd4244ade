package com.mimeza.fromm.feature.live.utils

/** The broadcaster's camera: the live screen starts its preview, switches it and stops it. */
interface CameraController {
    fun startPreview()

    fun stop()

    /** Turns to the other camera; false when no preview is running to switch. */
    suspend fun switchCamera(): Boolean
}
