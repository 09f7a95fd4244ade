package app.chat

import android.app.NotificationManager
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import android.content.ClipData
import android.content.ClipboardManager
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.CopyMessage
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.RemoveNotification

// Callback that either cancels the chat room's notification (kind 0) or
// replaces the player's playlist with the media at the given URI (kind 1).
class ChatEventHandler private constructor(
    val kind: Int,
    val roomId: String,
    val target: Any,
) : Function1<Any?, Any?> {

    /**
     * Kind 0: roomId is the host room id whose notification gets cancelled.
     */
    constructor(appFeature: ExternalLinkLauncher, hostChatRoomId: String) : this(0, hostChatRoomId, appFeature)

    constructor(chatRoomId: String, player: ExoPlayer) : this(1, chatRoomId, player)


    /**
     * Always returns Unit. Kind 0 throws on any argument other than RemoveNotification or
     * CopyMessage (whose text goes on the clipboard).
     */
    override fun invoke(argument: Any?): Any {
        when (kind) {
            1 -> {
                // The playlist becomes the one media at the given URI, played from its start.
                (target as ExoPlayer).setMediaItem(MediaItem.fromUri(roomId))
            }

            else -> {
                val client = target as ExternalLinkLauncher
                if (argument is CopyMessage) {
                    // The label is empty; only the message text goes on the clipboard.
                    client.analytics.context.getSystemService(ClipboardManager::class.java)!!
                        .setPrimaryClip(ClipData.newPlainText("", argument.content))
                    return Unit
                }
                val event = argument as RemoveNotification
                if (event != RemoveNotification.instance) {
                    throw NoWhenBranchMatchedException()
                }
                val nm = client.analytics
                val id = try {
                    roomId.hashCode()
                } catch (e: Throwable) {
                    1000
                }

                // A notification is cancelled only if it was posted with the same "chat" tag and
                // this id.
                nm.context
                    .getSystemService(NotificationManager::class.java)!!
                    .cancel("chat", id)
            }
        }
        return Unit
    }

}
