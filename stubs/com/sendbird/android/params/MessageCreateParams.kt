// Stand-in: the chat SDK's params of a message to send (not in the tree, not served): what a user,
// file or multiple-files message carries besides its content. A message read back from the server
// (a retry) gives them from itself.
package com.sendbird.android.params

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.ThumbnailSize
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.message.UserMessage
import java.io.File

open class BaseMessageCreateParams {
    var data: String? = null
    var customType: String? = null
    var mentionType: String? = null
    var mentionedMessageTemplate: String? = null
    var mentionedUserIds: List<String>? = null
    var pushNotificationDeliveryOption: String? = null
    var metaArrays: List<String>? = null
    var appleCriticalAlertOptions: String? = null
    var parentMessageId: Long = 0L
    var replyToChannel: Boolean = false
    var isPinnedMessage: Boolean = false
    var pollId: Long? = null
    var useFallbackApi: Boolean = false
}

class UserMessageCreateParams(var message: String = "") : BaseMessageCreateParams() {
    var translationTargetLanguages: List<String>? = null

    constructor(message: UserMessage) : this(message.message)
}

class FileMessageCreateParams(var file: File? = null, var fileUrl: String? = null) : BaseMessageCreateParams() {
    var fileName: String? = null
    var mimeType: String? = null
    var thumbnailSizes: List<ThumbnailSize>? = null

    /** The params of a message read back: its url. */
    constructor(message: FileMessage, file: File?) : this(file, message.url.takeIf { it.isNotEmpty() }) {
        fileName = message.name; mimeType = message.type
    }

    /** The url, or else the file; a file that is not there can't be sent. */
    val fileUrlOrFile: Either<String, File>
        get() = fileUrl?.let { Either.Left(it) } ?: file?.takeIf { it.exists() }?.let { Either.Right(it) }
            ?: throw SendbirdInvalidArgumentsException("At least one of file or fileUrl in FileMessageCreateParams should be set.")

    internal var uploadableFileInfo: UploadableFileInfo? = null

    fun getOrCreateUploadableFileInfo(): UploadableFileInfo =
        uploadableFileInfo ?: UploadableFileInfo(fileUrlOrFile, fileName, mimeType, thumbnailSizes).also { uploadableFileInfo = it }
}

class MultipleFilesMessageCreateParams(val uploadableFileInfoList: List<UploadableFileInfo>) : BaseMessageCreateParams()
