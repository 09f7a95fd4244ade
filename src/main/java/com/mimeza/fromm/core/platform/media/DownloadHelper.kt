/*
 * Saves a remote media file into shared storage. It first hands the file to the system
 * DownloadManager. If that request fails, pauses or cannot be found shortly after it is queued,
 * the file is fetched directly over HttpURLConnection instead. downloadMedia drives the flow: it
 * checks isInProgress, calls enqueueRequest, records the request id per URL in downloadIds, then
 * decides on a background coroutine whether to fall back to saveStream. saveStream writes through
 * MediaStore on Android 10 and later, and to a file in a public directory before that.
 */
package com.mimeza.fromm.core.platform.media

import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadHelper(private val context: Context) {
    /**
     * Holds the latest DownloadManager request id for each URL; an entry is overwritten on each
     * new enqueue and is not removed here, so isInProgress relies on the manager's own status for
     * ids that are already finished.
     */
    private val downloadIds = mutableMapOf<String, Long>()
    /**
     * Background work runs on the IO dispatcher, and the SupervisorJob keeps one failed download
     * coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val downloadManager by lazy {
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * True only when this helper queued the URL and the manager still reports that id as pending,
     * running or paused; an unknown URL, a removed id or any finished or failed status gives
     * false.
     */
    fun isInProgress(url: String): Boolean {
        val id = downloadIds[url] ?: return false
        downloadManager.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
            if (!cursor.moveToFirst()) return false
            val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            return status in listOf(
                DownloadManager.STATUS_PENDING,
                DownloadManager.STATUS_RUNNING,
                DownloadManager.STATUS_PAUSED,
            )
        }
    }

    /**
     * onAlreadyInProgress and errors from queuing are reported synchronously on the caller's
     * thread, while onSuccess and errors from the fallback download are invoked from the IO
     * coroutine.
     */
    fun downloadMedia(
        url: String,
        headers: List<Pair<String, String>>,
        onAlreadyInProgress: () -> Unit,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit,
    ) {
        try {
            if (isInProgress(url)) return onAlreadyInProgress()
            val requestId = enqueueRequest(url, headers).also { downloadIds[url] = it }
            scope.launch {
                // Waits briefly so the manager has a chance to report a status for the new request
                // before it is checked.
                delay(100)
                val needsDownload = downloadManager.query(DownloadManager.Query().setFilterById(requestId)).use { cursor ->
                    if (!cursor.moveToFirst()) {
                        true // Not known to the download manager, so download directly
                    } else {
                        val statusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                        val status = cursor.getInt(statusIndex)
                        // Pending, running and successful requests are left to the manager and
                        // count as success here; only failed or paused ones are replaced by a
                        // direct download.
                        status == DownloadManager.STATUS_FAILED || status == DownloadManager.STATUS_PAUSED
                    }
                }
                if (needsDownload) {
                    var connection: HttpURLConnection? = null
                    try {
                        // Removing the queued request first keeps the manager from continuing it
                        // alongside the direct copy.
                        downloadManager.remove(requestId)
                        connection = (URL(url).openConnection() as HttpURLConnection).apply {
                            connectTimeout = 30000
                            readTimeout = 60000
                            headers.forEach { setRequestProperty(it.first, it.second) }
                            connect()
                        }
                        connection.inputStream.use {
                            // Strips the fragment, the query and the directories, so
                            // .../b.jpg?s=1#f yields b.jpg and saveStream gets the extension jpg;
                            // a name without a dot gives an empty extension.
                            val name = url.substringBefore('#').substringBefore('?').substringAfterLast('/')
                            saveStream(it, name.substringAfterLast('.', ""))
                        }
                        onSuccess()
                    } catch (e: Exception) {
                        onError(e)
                    } finally {
                        connection?.disconnect()
                    }
                } else onSuccess()
            }
        } catch (e: Exception) {
            // Catches failures from the status query or from enqueueing, which happen before any
            // coroutine is started.
            onError(e)
        }
    }

    /**
     * filename holds only the extension, derived as in downloadMedia; the saved file is named by
     * the current time in milliseconds, giving Pictures/fromm/<millis>.jpg for a jpg URL.
     */
    fun enqueueRequest(url: String, headers: List<Pair<String, String>>): Long {
        val filename = url.substringBefore('#').substringBefore('?')
            .substringAfterLast('/').substringAfterLast('.', "")
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_PICTURES,
                "fromm/${System.currentTimeMillis()}.${filename}",
            )
            setTitle(context.getString(R.string.export))
            setDescription(context.getString(R.string.export_message))
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // Downloads UI visibility and media scanning are requested only below Android 10; from
            // Android 10 on, these calls are skipped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                setVisibleInDownloadsUi(true)
                allowScanningByMediaScanner()
            }
            // The caller's headers go with the managed request as well as with the direct fallback
            // in downloadMedia.
            headers.forEach { addRequestHeader(it.first, it.second) }
        }
        return downloadManager.enqueue(request)
    }

    /**
     * Copies inputStream into a new media file named by the current time and the given extension,
     * and closes both streams when done.
     */
    fun saveStream(inputStream: InputStream, ext: String) {
        val filename = "${System.currentTimeMillis()}.$ext"
        val outputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Unlisted extensions, including an empty one, become application/octet-stream.
            val mimeType = when (ext.lowercase()) {
                "gif" -> "image/gif"
                "jpeg", "jpg" -> "image/jpeg"
                "png" -> "image/png"
                "webp" -> "image/webp"
                "mp4" -> "video/mp4"
                "webm" -> "video/webm"
                "mov" -> "video/quicktime"
                "m4a" -> "audio/mp4"
                "mp3" -> "audio/mpeg"
                else -> "application/octet-stream"
            }
            // The MIME prefix picks both the MediaStore collection and its folder; octet-stream
            // falls back to the images collection under Pictures/fromm.
            val (collection, relativePath) = when {
                mimeType.startsWith("image/") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_PICTURES + "/fromm"
                mimeType.startsWith("video/") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_MOVIES + "/fromm"
                mimeType.startsWith("audio/") -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_MUSIC + "/fromm"
                else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_PICTURES + "/fromm"
            }
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            }
            // The insert creates the MediaStore row; a null resolver, a failed insert or a null
            // stream leaves the result null, and that triggers the exception below.
            context.contentResolver?.let { resolver ->
                resolver.insert(collection, values)?.let { resolver.openOutputStream(it) }
            }
        } else {
            // Before Android 10 the folder is chosen from the extension alone, and anything that
            // is not video or audio goes to Pictures/fromm.
            val destDir = when (ext.lowercase()) {
                "mp4", "mov", "webm" -> Environment.DIRECTORY_MOVIES + "/fromm"
                "m4a", "mp3" -> Environment.DIRECTORY_MUSIC + "/fromm"
                else -> Environment.DIRECTORY_PICTURES + "/fromm"
            }
            val directory = Environment.getExternalStoragePublicDirectory(destDir)
            // mkdirs also creates missing parents; its result is not checked, so a failure
            // surfaces when FileOutputStream opens the file.
            if (!directory.exists()) directory.mkdirs()
            val file = File(directory, filename)
            FileOutputStream(file)
        } ?: throw Exception("Failed to create output stream")
        outputStream.use { output -> inputStream.use { it.copyTo(output) } }
    }
}
