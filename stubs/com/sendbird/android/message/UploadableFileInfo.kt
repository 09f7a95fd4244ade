// Stand-in: the chat SDK's one file of a file message (not in the tree, not served): a url or a local
// file with its name, mime type and thumbnail sizes; uploadableFileUrlInfo is set once it is uploaded.
package com.sendbird.android.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import java.io.File

class UploadableFileInfo(
    val fileUrlOrFile: Either<String, File>,
    val fileName: String?,
    val fileType: String?,
    val thumbnailSizes: List<ThumbnailSize>?,
) {
    internal var uploadableFileUrlInfo: UploadableFileUrlInfo? = null
}

class ThumbnailSize(val maxWidth: Int, val maxHeight: Int)
