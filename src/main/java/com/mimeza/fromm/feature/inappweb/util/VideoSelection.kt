/*
 * Carries a picked video's URI, its running time in whole seconds, and an optional thumbnail.
 */
package com.mimeza.fromm.feature.inappweb.util

import android.graphics.Bitmap
import android.net.Uri

data class VideoSelection (
    val uri: Uri,
    val runningTime: Long,
    val thumbnail: Bitmap?
) : PickerResult() {
    override fun toString() = "Video(uri=$uri, runningTime=$runningTime, thumbnail=$thumbnail)"
}
