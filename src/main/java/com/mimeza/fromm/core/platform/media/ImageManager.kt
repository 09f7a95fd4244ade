package com.mimeza.fromm.core.platform.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import kotlin.math.min

/** Scales a picked image into files ready to upload. */
class ImageManager(val context: Context) {

    class ResizedImage(val path: String, val width: Int, val height: Int)

    /**
     * Gives the image scaled to fit [maxWidth] x [maxHeight] (never enlarged) and a thumbnail a
     * quarter of that size; null for one that could not be written.
     */
    fun resize(path: String, maxWidth: Double, maxHeight: Double): Pair<ResizedImage?, ResizedImage?> {
        val bitmap = BitmapFactory.decodeFile(path) ?: return null to null
        return write(bitmap, maxWidth, maxHeight, "origin") to write(bitmap, maxWidth / 4, maxHeight / 4, "thumbnail")
    }

    private fun write(bitmap: Bitmap, maxWidth: Double, maxHeight: Double, name: String): ResizedImage? {
        val scale = min(1.0, min(maxWidth / bitmap.width, maxHeight / bitmap.height))
        val width = (bitmap.width * scale).toInt().coerceAtLeast(1)
        val height = (bitmap.height * scale).toInt().coerceAtLeast(1)
        val file = File(context.cacheDir, "resized_${name}_${System.currentTimeMillis()}.jpg")
        val written = file.outputStream().use { Bitmap.createScaledBitmap(bitmap, width, height, true).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return if (written) ResizedImage(file.path, width, height) else null
    }

    companion object {
        /** Writes [bitmap] as a JPEG into the cache; null when it could not be written. */
        fun saveBitmap(context: Context, bitmap: Bitmap): File? {
            val file = File(context.cacheDir, "saved_${System.nanoTime()}.jpg")
            val written = runCatching { file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }.getOrDefault(false)
            return if (written) file else null
        }
    }
}
