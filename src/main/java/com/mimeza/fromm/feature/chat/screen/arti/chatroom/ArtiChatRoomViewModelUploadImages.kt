package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ImageMessage
import com.mimeza.fromm.core.model.chat.SendingChatMessage
import com.mimeza.fromm.feature.chat.component.UploadFailures
import com.mimeza.fromm.feature.chat.component.UploadProgress
import java.util.UUID

/**
 * Uploads the given images one at a time, sending a pending image message as soon as each
 * succeeds, then publishes a completed state or the failed paths. Progress first resets to zero
 * with the full file count.
 */
internal suspend fun ArtiChatRoomViewModel.uploadImages(filePaths: List<String>) {
    emitReducer(
        UpdateMediaUploadState(
            UploadProgress(
                percentage = 0,
                isCompleted = false,
                count = filePaths.size,
            )
        )
    )
    val uploadResults = mutableListOf<ChatRoomEffect>()
    // Sequential: each uploadImage call completes before the next file starts, and a thrown
    // exception ends the loop without a final state.
    filePaths.forEachIndexed { index, filePath ->
        val progressUpdater = ProgressUpdater(
            ref = this,
            uploadingCount = index,
            totalCount = filePaths.size,
        )
        val result = uploadImage(filePath, progressUpdater)
        if (result is ImageLoadSuccess) {
            sendImageMessage(ImageMessage(
                messageId = UUID.randomUUID().toString(),
                status = SendingChatMessage.Status.PENDING,
                original = result.original,
                thumbnail = result.thumbnail,
            ))
        }
        uploadResults.add(result)
    }
    val (successes, failures) = uploadResults.partition { it is ImageLoadSuccess }

    // An empty list reaches here with no results, so it reports completion with zero successes.
    if (failures.isEmpty()) {
        handleUploadStateCompleted(successes.size)
    } else {
        emitReducer(
            UpdateMediaUploadState(
                UploadFailures(failures.map { (it as UploadResult.Failure).filePath })
            )
        )
    }
}
