/*
 * Copies the camera-off image on the IO dispatcher, then stores its absolute cache path on the
 * controller.
 */
package com.mimeza.fromm.feature.live.utils.agora

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AgoraCameraController.prepareCameraOffImagePath(context: Context) {
    withContext(Dispatchers.IO) {
        copyCameraOffImage(context)
    }

    // Without an external cache directory, the stored path is an empty string.
    cameraOffImagePath = context.externalCacheDir?.let { cacheDir ->
        File(
            cacheDir,
            "agora_image_camera_off.png",
        ).absolutePath
    }.orEmpty()
}
