package com.mimeza.fromm.core.platform.media

import android.content.Context
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Downloads media into the app's files. */
object MediaBitmapLoader {
    /**
     * Saves what [url] serves as [fileName] in the app's files directory, sending [cookie] (the
     * session's signed cookie) with the request; any failure throws.
     */
    fun loadToFile(context: Context, url: String, fileName: String, cookie: String): File {
        val target = File(context.filesDir, fileName)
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
