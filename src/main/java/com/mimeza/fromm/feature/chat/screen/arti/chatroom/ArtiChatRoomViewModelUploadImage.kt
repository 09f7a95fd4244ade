/*
 * Resizes one image on the IO dispatcher, uploads the original and thumbnail in parallel, and
 * turns both results into one effect. Two shared progress holders let both transfers report a
 * combined percentage through one callback.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.media.ImageUrl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun ArtiChatRoomViewModel.uploadImage(
    path: String,
    progressUpdater: (Int) -> Unit,
): ChatRoomEffect {
    return withContext(Dispatchers.IO) {
        val (original, thumbnail) = imageManager.resize(path, 800.0, 800.0)
        // A missing resized file throws instead of returning Failure, so callers get an exception,
        // not a failed path.
        if (original == null || thumbnail == null) {
            throw Exception("Image is null")
        }

        // Each transfer's whole percent; each reports the average of both.
        val originalProgress = Ref.IntRef()
        val thumbnailProgress = Ref.IntRef()

        val originalImageDeferred = async {
            uploadOriginalImage(original, thumbnailProgress, progressUpdater, originalProgress)
        }
        val thumbnailImageDeferred = async {
            uploadThumbnailImage(thumbnail, originalProgress, progressUpdater, thumbnailProgress)
        }

        val originalImageResult = originalImageDeferred.await()
        val thumbnailImageResult = thumbnailImageDeferred.await()

        // Success needs both URLs; any other result yields Failure carrying the input path.
        if (originalImageResult is ImageUrl && thumbnailImageResult is ImageUrl) {
            ImageLoadSuccess(originalImageResult.url, thumbnailImageResult.url)
        } else {
            Failure(path)
        }
    }
}
