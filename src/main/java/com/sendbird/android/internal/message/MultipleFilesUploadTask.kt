/*
 * Uploads the files of a multiple-files message one per run: each run takes the head of fileInfos,
 * uploads it if needed, then resubmits itself to the executor. When a run finds the list empty, it
 * builds a SendMultipleFilesMessageCommand from the uploaded URL infos into commandHolder and asks
 * the send queue to send the channel's next item. A failed validation or upload shuts the executor
 * down, removes the request from sendingMessages, drops commandHolder from the send queue and
 * reports through handleSendFailure. Progress depends on removeAt(0) shrinking the shared
 * fileInfos list, so each run sees the next entry.
 */
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.ExecutorUtils
import com.sendbird.android.auth.internal.utils.ResultBase
import com.sendbird.android.handler.MultipleFilesMessageHandler
import com.sendbird.android.internal.network.commands.ws.SendMultipleFilesMessageCommand
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import logging.Logger2
import java.io.File
import java.util.concurrent.ExecutorService

internal class MultipleFilesUploadTask(
    val fileIndex: Int,
    val fileInfos: MutableList<UploadableFileInfo>,
    val pendingMessage: com.sendbird.android.message.MultipleFilesMessage,
    val executor: ExecutorService,
    val manager: MessageSender,
    val commandHolder: SendQueueItem,
    val sendContext: MultipleFilesMessageSendData,
    val params: MultipleFilesMessageCreateParams,
    val channelOfTask: com.sendbird.android.channel.GroupChannel,
    val handlerOfTask: MultipleFilesMessageHandler?,
) : Runnable {
    override fun run() {
        val sendingMessages = manager.sendingMessages
        val autoResender = manager.sendQueue

        // Computed before this run removes an entry; with fileIndex 3 and three entries left this
        // run logs index 0, and the next run logs 3 - 2 = 1. It is used only in log messages.
        val currentFileIndex = fileIndex - fileInfos.size
        val channel = channelOfTask
        // Removing the head shrinks the list shared by every run of this task; null means nothing
        // is left.
        val info = if (fileInfos.isEmpty()) null else fileInfos.removeAt(0)

        // Empty list means every entry is handled: shut down executor, drop the request id from
        // sendingMessages, set commandHolder.command.
        if (info == null) {
            Logger2.d("sendMultipleFilesMessage: no more uploadableFileInfo. [" + pendingMessage.requestId + "]")

            // complete adding commands for sending multiple file message
            executor.shutdown()

            sendingMessages.remove(pendingMessage.requestId)

            // add a command for updating uploaded file urls
            val source = sendContext.channel
            // sendContext.message must be a MultipleFilesMessage, otherwise this cast throws
            // ClassCastException.
            val fileMessage = sendContext.message as com.sendbird.android.message.MultipleFilesMessage
            // Reads params.uploadableFileInfoList rather than fileInfos, which is empty at this
            // point; entries that still have no uploadableFileUrlInfo are dropped.
            val uploadedFileUrlInfos = params.uploadableFileInfoList.mapNotNull {
                it.uploadableFileUrlInfo
            }
            // The command's file size comes from the first uploaded URL info; first() throws
            // NoSuchElementException if the filtered list is empty.
            commandHolder.command = SendMultipleFilesMessageCommand(
                fileMessage.requestId,
                fileMessage.parentMessageId,
                source.url,
                null,
                params.data,
                params.customType,
                params.mentionType,
                params.mentionedUserIds,
                params.pushNotificationDeliveryOption,
                params.metaArrays,
                params.appleCriticalAlertOptions,
                params.replyToChannel,
                params.isPinnedMessage,
                uploadedFileUrlInfos.first().fileSize,
                uploadedFileUrlInfos,
                params.pollId,
            )
            // Runs only after commandHolder.command has been set.
            autoResender.sendNext(channel)
        } else {
            val fileUrlOrFile = info.fileUrlOrFile
            // Only entries with no URL info yet that hold a File (Right) are uploaded. URL entries
            // and entries already given URL info skip straight to resubmission, so a file is not
            // uploaded twice.
            if (info.uploadableFileUrlInfo == null && fileUrlOrFile is Either.Right) {
                Logger2.d("sendMultipleFilesMessage: [" + pendingMessage.requestId + "][" + currentFileIndex + "] try upload file")

                // upload a file
                val file = fileUrlOrFile.value as File
                // A non-null result from manager.validateFile(file) becomes the error without any network
                // request.
                val validationError = manager.validateFile(file)
                val uploadResult: Either<UploadableFileUrlInfo, SendbirdException> = if (validationError != null) {
                    Either.Right(validationError)
                } else {
                    val command = com.sendbird.android.internal.network.commands.api.message.UploadFileRequest(
                        pendingMessage.requestId,
                        file,
                        info.fileName,
                        info.fileType,
                        info.thumbnailSizes,
                        channel.url
                    )
                    // get() blocks this executor thread until the upload request finishes, and the
                    // result is cast to ResultBase<JsonObject>.
                    @Suppress("UNCHECKED_CAST")
                    val result = manager.mainManager.sendbirdAuthMain.requestQueue.sendRequest(command, null)
                        .get() as ResultBase<JsonObject>
                    // This is the same conversion MessageResponseHandler applies on its upload
                    // path: Left carries the uploaded URL info and Right the exception.
                    manager.handleUploadFileResponse(command, result)
                }

                if (uploadResult is Either.Left) {
                    Logger2.d("sendFileMessage: upload file succeeded [$" + pendingMessage.requestId + "]. uploadableFileInfo: " + uploadResult.value)
                    // Storing a copy on this entry gives it URL info, so the upload condition
                    // above no longer matches it.
                    info.uploadableFileUrlInfo = uploadResult.value.copy()
                } else if (uploadResult is Either.Right) {
                    Logger2.d("sendMultipleFilesMessage: upload file failed [" + pendingMessage.requestId + "]. error: " + uploadResult.value)

                    // cancel adding commands for sending multiple file message and change the sending status of pendingMessage to failed
                    executor.shutdown()

                    // On failure the executor is already shut down. The request id is removed and the
                    // queued item dropped before handleSendFailure reports the error.
                    sendingMessages.remove(pendingMessage.requestId)
                    // Takes out of the channel's send queue the item whose command this task would
                    // have filled in.
                    autoResender.remove(channel, commandHolder)

                    manager.handleSendFailure(
                        channel,
                        pendingMessage,
                        uploadResult.value,
                        handlerOfTask
                    )
                }
            } else {
                Logger2.d("sendMultipleFilesMessage: [" + pendingMessage.requestId + "][" + currentFileIndex + "] is url or already uploaded")
            }
            // Resubmits this same task so that the next run takes the following entry from
            // fileInfos.
            ExecutorUtils.safeExecute(executor, this)
        }
    }
}
