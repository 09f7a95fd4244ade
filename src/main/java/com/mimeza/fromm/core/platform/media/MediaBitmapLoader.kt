package com.mimeza.fromm.core.platform.media

import android.content.Context
import android.net.Uri
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Downloads media into the app's files. */
object MediaBitmapLoader {
    /**
     * Saves what [url] serves as [fileName] in the app's files directory, sending [cookie] (the
     * session's signed cookie) with the request; any failure throws.
     */
    fun loadToFile(context: Context, url: String, fileName: String, cookie: String): File =
        save(url, File(context.filesDir, fileName), cookie)

    /**
     * Saves the media at [image] in [dir], named by [baseFileName] and the media's address, sending
     * [basePath] (the session's signed cookie) with the request; null when it cannot be had.
     */
    fun download(image: Uri, dir: File, basePath: String, baseFileName: String): File? = runCatching {
        save(image.toString(), File(dir, "$baseFileName-${Integer.toHexString(image.toString().hashCode())}"), basePath)
    }.getOrNull()

    private fun save(url: String, target: File, cookie: String): File {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (cookie.isNotEmpty()) connection.addRequestProperty("Cookie", cookie)
            if (connection.responseCode !in 200..299) throw java.io.IOException("HTTP ${connection.responseCode} for $url")
            connection.inputStream.use { input -> target.outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
        return target
    }
}
