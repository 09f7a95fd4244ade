package com.mimeza.fromm.feature.chat.handler

import android.content.Context
import androidx.core.net.toUri
import com.mimeza.fromm.core.model.exceptions.DownloadEmoticonException
import com.mimeza.fromm.core.platform.media.MediaBitmapLoader
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import model.EmoticonItem
import app.support.AppUtils

class DownloadEmoticonHandlerImpl(
  private val context: Context,
) {

  suspend fun downloadEmoticon(
    emoticonItems: List<EmoticonItem>,
    packId: String,
  ): List<EmoticonItem> {
    // Inside coroutineScope, one thrown failure cancels the other downloads and propagates, so
    // callers never get a partial list.
    return coroutineScope {
      // awaitAll returns results in the same order as emoticonItems.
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
            // Both downloads finish before this check, so a failed image still waits for its
            // thumbnail.
            image == null -> throw DownloadEmoticonException.ImageDownloadFailed
            // A missing source thumbnail is allowed; only a failed download of an existing one
            // throws.
            emoticonItem.thumbnail != null && thumbnail == null -> throw DownloadEmoticonException.ThumbnailDownloadFailed
          }
          // The returned item points at local file paths instead of the source URIs.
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
    }
  }
}
