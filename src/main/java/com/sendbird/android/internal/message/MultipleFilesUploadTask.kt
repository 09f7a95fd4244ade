package com.sendbird.android.internal.message

import com.sendbird.android.auth.o_2
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import logging.Logger2
import java.io.File
import java.util.concurrent.ExecutorService

/**
 * Each run handles the first entry of fileInfos and then hands itself back to executor. An empty
 * list builds the final command instead.
 */
class MultipleFilesUploadTask(
    val fileIndex: Int,
    val fileInfos: ArrayList<UploadableFileInfo>,
    val pendingMessage: com.sendbird.android.message.MultipleFilesMessage,
    val executor: ExecutorService,
    val manager: MessageSender,
    val commandHolder: a_2,
    val sendContext: v_2,
    val params: MultipleFilesMessageCreateParams,
    val channelOfTask: com.sendbird.android.channel.GroupChannel,
    val handlerOfTask: com.sendbird.android.channel.i?,
) : Runnable {
    override fun run() {
        val sendingMessages = manager.f
        val autoResender = manager.d

        // Position used only in logs. With fileIndex 5 and 3 infos left, it is 2.
        val currentFileIndex = fileIndex - fileInfos.size
        val channel = channelOfTask
        val info = fileInfos.firstOrNull()

        // Empty list means every entry is handled: shut down executor, drop g from
        // sendingMessages, set commandHolder.c.
        if (info == null) {
            Logger2.d("sendMultipleFilesMessage: no more uploadableFileInfo. [" + pendingMessage.g + "]")

            // complete adding commands for sending multiple file message
            executor.shutdown()

            sendingMessages.remove(pendingMessage.g)

            // add a command for updating uploaded file urls
            val source = sendContext.channel as com.sendbird.android.channel.j
            val fileMessage = sendContext.message as com.sendbird.android.message.MultipleFilesMessage
            // Entries without uploadableFileUrlInfo are left out. first() needs at least one
            // remaining, and its fileSize is the one sent.
            val uploadedFileUrlInfos = params.uploadableFileInfoList.mapNotNull {
                it.uploadableFileUrlInfo
            }
            commandHolder.c = com.sendbird.android.internal.network.commands.ws.u_2(
                fileMessage.g,
                fileMessage.n(),
                source.j(),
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
            // Runs only after commandHolder.c has been set.
            autoResender.c(channel)
        } else {
            val fileUrlOrFile = info.fileUrlOrFile
            // Only local files without an uploadableFileUrlInfo are uploaded. URLs and entries
            // filled on an earlier run are passed over.
            if (info.uploadableFileUrlInfo == null && fileUrlOrFile is com.sendbird.android.auth.internal.utils.g_2) {
                Logger2.d("sendMultipleFilesMessage: [" + pendingMessage.g + "][" + currentFileIndex + "] try upload file")

                // upload a file
                val file = fileUrlOrFile.a as File
                // A non-null result from manager.g(file) becomes the error without any network
                // request.
                val validationError = manager.g(file)
                val uploadResult: com.sendbird.android.auth.internal.utils.h_2 = if (validationError != null) {
                    com.sendbird.android.auth.internal.utils.g_2(validationError)
                } else {
                    val command = com.sendbird.android.internal.network.commands.api.message.UploadFileRequest(
                        pendingMessage.g,
                        file,
                        info.fileName,
                        info.fileType,
                        info.thumbnailSizes,
                        channel.d
                    )
                    // get() blocks this executor thread until the request finishes.
                    val result = (manager.a.b as o_2).d().d(command, null)
                        .get() as com.sendbird.android.auth.internal.utils.n_2
                    manager.c(command, result)
                }

                if (uploadResult is com.sendbird.android.auth.internal.utils.f_2) {
                    Logger2.d("sendFileMessage: upload file succeeded [$" + pendingMessage.g + "]. uploadableFileInfo: " + uploadResult.a)
                    info.uploadableFileUrlInfo = (uploadResult.a as UploadableFileUrlInfo).copy()
                } else if (uploadResult is com.sendbird.android.auth.internal.utils.g_2) {
                    Logger2.d("sendMultipleFilesMessage: upload file failed [" + pendingMessage.g + "]. error: " + uploadResult.a)

                    // cancel adding commands for sending multiple file message and change the sending status of pendingMessage to failed
                    executor.shutdown()

                    // On failure the executor is already shut down. g is removed and b(channel,
                    // commandHolder) runs before manager.e reports the error.
                    sendingMessages.remove(pendingMessage.g)
                    autoResender.b(channel, commandHolder)

                    manager.e(
                        channel,
                        pendingMessage,
                        uploadResult.a as SendbirdException,
                        handlerOfTask
                    )
                }
            } else {
                Logger2.d("sendMultipleFilesMessage: [" + pendingMessage.g + "][" + currentFileIndex + "] is url or already uploaded")
            }
            // Reached whether the entry was uploaded, skipped, or already had URL info.
            com.sendbird.android.auth.internal.utils.i.i(executor, this)
        }
    }
}
