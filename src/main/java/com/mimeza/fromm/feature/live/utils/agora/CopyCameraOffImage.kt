/*
 * Copies the bundled camera-off image from the app assets into the external cache, so that a file
 * path to the image exists. Copy errors are only printed.
 */
package com.mimeza.fromm.feature.live.utils.agora

import android.content.Context
import java.io.File

internal fun copyCameraOffImage(context: Context) {
    val cacheDir = context.externalCacheDir ?: return
    val targetFile = File(cacheDir, "agora_image_camera_off.png")
    // An existing file is kept as it is, so later calls do no copying.
    if (targetFile.exists()) return

    try {
        context.assets.open("agora_image_camera_off.png").use { input ->
            targetFile.outputStream().use { output ->
                input.copyTo(output)
                output.flush()
            }
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}
