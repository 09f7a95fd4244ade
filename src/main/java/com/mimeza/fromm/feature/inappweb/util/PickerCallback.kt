/*
 * Turns a picked item into a result on the ChannelMediaPicker, with kind choosing how the incoming
 * value is cast and handled. The image kinds resolve URIs to file paths on the IO dispatcher
 * inside the picker's scope, call onLoadingStart before this work and onLoadingEnd after it, then
 * report an ImageSelection. The video kind runs on the calling thread. It reads the clip's
 * duration, reports clips over the length limit through onError, and otherwise reports a
 * VideoSelection with a best-effort thumbnail. A null URI or an empty list produces no callback at
 * all.
 */
package com.mimeza.fromm.feature.inappweb.util

import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import com.mimeza.fromm.core.platform.media.ImageManager
import com.mimeza.fromm.core.platform.media.MediaBitmapLoader
import e.b
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// kind: 0 = multiple images, 1 = single image, otherwise a single video
class PickerCallback(
    private val kind: Int,
    private val picker: ChannelMediaPicker
) : b<Any?> {

    override fun b(it: Any?) {
        when (kind) {
            0 -> {
                val uris = it as List<Uri>
                // An empty list launches nothing, so neither loading callback fires.
                if (uris.isNotEmpty())
                    picker.scope.launch {
                        picker.onLoadingStart()
                        // Each URI is resolved in its own IO task and awaitAll keeps input order;
                        // unresolved paths are then dropped, so three URIs with one failure give
                        // two paths.
                        val filePaths = uris.map { uri ->
                            async(Dispatchers.IO){
                                ImageManager.getFilePath(picker.context, uri)
                            }
                        }.awaitAll().filterNotNull()
                        picker.onLoadingEnd()
                        picker.onResult(ImageSelection(filePaths = filePaths))
                    }
            }
            1 -> {
                val uri = it as Uri?
                if (uri != null)
                    picker.scope.launch {
                        picker.onLoadingStart()
                        val filePath = withContext(Dispatchers.IO){
                            ImageManager.getFilePath(picker.context, uri)
                        }
                        picker.onLoadingEnd()
                        // An unresolvable path still produces a result, carrying an empty list.
                        picker.onResult(ImageSelection(filePaths = listOfNotNull(filePath)))
                    }
            }
            else -> {
                val uri = it as Uri?
                if (uri != null) {
                    // With no activity available the method returns without any result or error.
                    val activity = picker.activity.get() ?: return
                    // A missing, unreadable or non-numeric duration becomes 0 and passes the
                    // length check.
                    val duration = runCatching {
                        MediaMetadataRetriever().run {
                            try {
                                setDataSource(activity, uri)
                                // The extracted string is returned, and the retriever is
                                // released whether or not reading it succeeds.
                                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            } finally {
                                release()
                            }
                        }
                    }.getOrNull()?.toLongOrNull() ?: 0L
                    // The duration is read as milliseconds and truncated to whole seconds: 301999
                    // ms gives 301 and passes, while 302000 ms gives 302 and is rejected.
                    val runningTime = (duration / 1000f).toLong()
                    if (runningTime > 301L) {
                        picker.onError(ChannelMediaPicker.Fail.ExceedVideoRunningTime)
                    } else {
                        val thumbnail = runCatching {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                activity.contentResolver.loadThumbnail(
                                    uri,
                                    Size(
                                        800,
                                        800
                                    ),
                                    null
                                )
                            } else {
                                // Below API 29 the thumbnail is built from a file path, using
                                // createFilePath when no existing path is found.
                                val path = MediaBitmapLoader.getFilePath(activity, uri)
                                val source = path ?: MediaBitmapLoader.createFilePath(activity, uri)
                                ThumbnailUtils.createVideoThumbnail(source,
                                    MediaStore.Images.Thumbnails.MINI_KIND
                                )
                            }
                        }.getOrNull()

                        // Any thumbnail failure leaves it null, and the video is still reported.
                        picker.onResult(VideoSelection(uri = uri,
                            runningTime = runningTime,
                            thumbnail = thumbnail
                        )
                        )
                    }
                }
            }
        }
    }
}
