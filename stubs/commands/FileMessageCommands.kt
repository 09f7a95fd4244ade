// Stand-in: the chat SDK's builder of a file message's command (not in the tree, not served): a
// file given by url can be sent at once; a local file must be uploaded first (null until then).
package commands

import com.sendbird.android.internal.message.FileMessageSendData
import com.sendbird.android.internal.network.commands.ws.SendFileMessageCommand
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.params.FileMessageCreateParams

internal fun createFileMessageCommand(sendData: FileMessageSendData, params: FileMessageCreateParams): SendFileMessageCommand? {
    val url = (sendData.uploadableFileInfo.fileUrlOrFile as? Either.Left)?.value ?: return null
    return SendFileMessageCommand(sendData.message.requestId, sendData.channel.url, url, params.fileName, -1, params.mimeType, params.data, params.customType, false)
}
