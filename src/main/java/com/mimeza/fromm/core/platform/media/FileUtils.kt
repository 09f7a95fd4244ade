/*
 * Downloads a URI into a given directory on the IO dispatcher and returns the written file. It
 * returns null when the URI has no last path segment or when any step throws, because runCatching
 * turns every exception into null.
 */
package com.mimeza.fromm.core.platform.media

import android.net.Uri

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Uri.downloadUrlAsFile(
    directory: File,
    prefix: String?,
    cookie: String?,
): File? = withContext(Dispatchers.IO) {
    val filename = lastPathSegment ?: return@withContext null
    runCatching {
        if (!directory.exists()) directory.mkdirs()
        // A non-empty prefix is joined with an underscore, so prefix img and segment b.jpg give
        // img_b.jpg.
        val targetFile = File(directory, (if (prefix.isNullOrEmpty()) "" else prefix + "_") + filename)
        // Rejects names that resolve outside directory itself, such as a segment containing ..;
        // the resulting exception also ends as null.
        require(targetFile.canonicalFile.parentFile == directory.canonicalFile)
        // An existing file of the same name is deleted first, so the download replaces it rather
        // than appending to it.
        if (targetFile.exists()) targetFile.delete()
        val connection = URL(this@downloadUrlAsFile.toString()).openConnection() as HttpURLConnection
        try {
            connection.addRequestProperty("Cookie", cookie)
            connection.connect()
            connection.inputStream.use { inputStream ->
                FileOutputStream(targetFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        } finally {
            connection.disconnect()
        }
        targetFile
    }.getOrNull()
}
