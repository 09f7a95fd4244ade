/*
 * Passes a camera state unchanged to the controller's handleCameraState.
 */
package com.mimeza.fromm.feature.live.utils.agora

import com.mimeza.fromm.feature.live.utils.CameraController

internal fun AgoraCameraController.reportCameraState(state: CameraController.CameraState) {
    handleCameraState(state)
}
