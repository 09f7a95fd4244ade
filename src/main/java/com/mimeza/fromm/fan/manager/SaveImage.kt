/*
 * Writes one theme image to private app storage as a full-quality PNG and records its file name.
 * It returns whether the image was saved or could be skipped.
 */
package com.mimeza.fromm.fan.manager

import android.content.Context
import android.graphics.Bitmap
import com.microsoft.clarity.qi.g
import com.microsoft.clarity.ra.d

internal suspend fun AppThemeManager.saveImage(
    imageKey: String,
    artiTheme: g,
    imageFileNames: MutableMap<String, String>,
    imageUrl: String?,
): Boolean {
    var anonymousClass = Math.abs(artiTheme.id.hashCode())
    // Every image of a theme shares the absolute id hash as a prefix, so a hash of 42 with key
    // "icon" gives "42_icon". The name is recorded before the null check, so skipped images still
    // appear in the map.
    val fileName = "${anonymousClass}_$imageKey"
    imageFileNames[imageKey] = fileName

    // URL이 없는 이미지는 건너뜀
    if (imageUrl == null) return true

    return try {
        // A null bitmap or any thrown exception yields false, which makes downloadImages skip
        // saving the theme.
        d.p(imageUrl, d.c)?.also { bitmap ->
            val stream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()
        } != null
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
