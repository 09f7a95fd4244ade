/*
 * An effect carrying a video's Uri, an optional thumbnail bitmap and its running time.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.graphics.Bitmap
import android.net.Uri

data class Video(
    val uri: Uri,
    val thumbnailBitmap: Bitmap?,
    val runningTime: Long,
) : BrowserEffect
