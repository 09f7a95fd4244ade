package com.mimeza.fromm.feature.live.utils

/** What LiveActivity broadcasts with: the camera the broadcast screen drives. */
class LiveBroadcastHandler(val cameraController: CameraController)
