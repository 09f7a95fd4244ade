/*
 * Downloads every emoticon image of a pack, plus each thumbnail an item has, into a private app
 * directory. It returns copies of the items that point at the saved files. downloadEmoticon
 * cancels any earlier job, starts one child coroutine per item on Dispatchers.Default and waits
 * for them all. The Deferred is stored in downloadJob so the download can be cancelled. A failed
 * image or thumbnail throws DownloadEmoticonException, which fails the whole list.
 */
package com.mimeza.fromm.feature.chat.handler

import android.content.Context
import androidx.core.net.toUri
import com.mimeza.fromm.core.model.exceptions.DownloadEmoticonException
import com.mimeza.fromm.core.platform.media.MediaBitmapLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.chat.model.EmoticonItem
import java.util.concurrent.CancellationException
import app.support.AppUtils

class DownloadEmoticonHandlerImpl(
  private val context: Context,
) {
  /** The job of the latest download; null until the first download starts. */
  var downloadJob: Deferred<List<EmoticonItem>>? = null

  suspend fun downloadEmoticon(
    emoticonItems: List<EmoticonItem>,
    packId: String,
  ): List<EmoticonItem> {
    // A download still running is cancelled first: only the latest one can be cancelled by the
    // next call or CancelDownloadEmoticonUseCase.
    downloadJob?.cancel(CancellationException())
    // The job runs in its own scope, so cancelling the caller does not stop it. The inner
    // coroutineScope makes one failing item cancel its sibling downloads.
    val job = CoroutineScope(Dispatchers.Default).async { coroutineScope {
      emoticonItems.map { emoticonItem ->
        async {
          val image = MediaBitmapLoader.download(
            image = emoticonItem.image.toUri(),
            dir = context.getDir("emoticonPack-${packId}", Context.MODE_PRIVATE),
            basePath = AppUtils.pathDefault,
            baseFileName = "image"
          )

          val thumbnail = emoticonItem.thumbnail?.let { thumbnail ->
            MediaBitmapLoader.download(
              image = thumbnail.toUri(),
              dir = context.getDir("emoticonPack-${packId}", Context.MODE_PRIVATE),
              basePath = AppUtils.pathDefault,
              baseFileName = "thumbnail"
            )
          }

          when {
            // The image is checked before the thumbnail, so an item with both failing reports
            // ImageDownloadFailed.
            image == null -> throw DownloadEmoticonException.ImageDownloadFailed
            // A missing thumbnail fails only when the item had one; items without one keep a null
            // thumbnail.
            emoticonItem.thumbnail != null && thumbnail == null -> throw DownloadEmoticonException.ThumbnailDownloadFailed
          }
          // Ids, pack, animation flag and display order are kept; image and thumbnail become local
          // file paths.
          EmoticonItem(
            id = emoticonItem.id,
            packId = emoticonItem.packId,
            image = image!!.path,
            isAnimated = emoticonItem.isAnimated,
            thumbnail = thumbnail?.path,
            displayOrder = emoticonItem.displayOrder
          )
        }
      }.awaitAll()
    } }
    // The job is stored before awaiting, so a later call can cancel it while it runs.
    downloadJob = job
    return job.await()
  }
}
