package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.TextButton
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpSize
import app.chat.model.ChatMessage
import app.chat.model.ImageMessage2
import coil3.compose.AsyncImage
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import com.mimeza.fromm.feature.chat.component.message.parseImageSize
import timeformat.formatDuration
import androidx.compose.foundation.border
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.model.ChatRoomDetail
import app.chat.model.Text
import app.chat.model.Text2
import app.chat.model.TimeMarker
import app.chat.model.Video
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.feature.chat.component.LocalChatColors
import com.mimeza.fromm.feature.chat.component.message.LocalMessageFontSize
import java.text.DateFormat

/**
 * The room list's items, newest first (the list is reversed): the fan's messages still sending,
 * then the shown messages: the host's text on the left under the host's name (with its
 * translation, if any; a tap asks for one), the fan's own on the right, day markers centred; an
 * emoticon as its image (a tap opens its pack's detail), the host's pictures and videos (a tap opens
 * the slider) and voice messages. A long
 * press opens the message's menu: copy, and for the fan's own messages hide (on this device; the
 * host's messages cannot be hidden).
 */
@OptIn(ExperimentalFoundationApi::class)
class LifecycleEffectLambda(
    val sendingMessages: List<PendingMessageItem>,
    val messages: List<MessageItem>,
    val fontSize: FontSize,
    val onAction: (ChatRoomEvent) -> Unit,
    val chatRoomDetail: ChatRoomDetail,
    val roomId: String?,
    val searchState: SearchState,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Unkeyed, the list holds its place by index: at the newest end, a new message shows at once.
        scope.items(sendingMessages) { Bubble(it.text, mine = true, sending = true) }
        scope.items(messages) { message ->
            val found = (searchState as? Searching)?.currentMessage?.messageId == message.messageId
            when (message) {
                is Text -> Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    Text(text = chatRoomDetail.host.nick ?: chatRoomDetail.host.defaultName, color = LocalChatColors.current?.starNickText ?: LocalFrommColors.current.titleText)
                    val translation = message.translated?.get(java.util.Locale.getDefault().language)
                    message.emoticonItem?.let { MediaCell(it.image, "Emoticon", mine = false, DpSize(120.dp, 120.dp), Modifier.clickable { onAction(OnClickEmoticonDetail(message)) }) }
                    if (message.content.isNotEmpty() || !message.hasEmoticonItem) MessageMenu(message.messageId, message.content, hideable = false, onAction) { openMenu ->
                        Bubble(message.content + (translation?.let { "\n$it" } ?: ""), mine = false, found = found,
                            modifier = Modifier.combinedClickable(onLongClick = openMenu) { onAction(OnClickTranslate(message)) })
                    }
                }
                is Text2 -> MessageMenu(message.messageId, message.content, hideable = true, onAction) { openMenu ->
                    // An emoticon shows as its image, above the line written with it (if any); a tap opens its pack's detail.
                    Column {
                        message.emoticonItem?.let { MediaCell(it.image, "Emoticon", mine = true, DpSize(120.dp, 120.dp), Modifier.combinedClickable(onLongClick = openMenu) { onAction(OnClickEmoticonDetail(message)) }) }
                        if (message.content.isNotEmpty() || !message.hasEmoticonItem) {
                            Bubble(message.content, mine = true, found = found, modifier = Modifier.combinedClickable(onLongClick = openMenu) {})
                        }
                    }
                }
                // An artist's picture at the size its address names; a tap opens the image slider at it.
                is ImageMessage2 -> MediaCell(message.thumbnail.ifEmpty { message.url }, "Image", mine = false, parseImageSize(message.url),
                    Modifier.testTag("message-${message.messageId}").clickable { onAction(OnClickImage(message)) })
                // An artist's video: its still (a plain block until loaded) with a play mark and its running time; a tap
                // opens the image slider at it, whose page plays it.
                is Video -> MediaCell(message.thumbnailImage, "Video", mine = false, parseImageSize(message.thumbnailImage),
                    Modifier.testTag("message-${message.messageId}").clickable { onAction(OnClickImage(message)) }) {
                    Text("▶", Modifier.align(Alignment.Center), color = LocalChatColors.current?.receivedMessageText ?: LocalFrommColors.current.textColor)
                    Text(message.runningTime.formatDuration(LocalContext.current), Modifier.align(Alignment.BottomEnd).padding(8.dp),
                        color = LocalChatColors.current?.receivedMessageText ?: LocalFrommColors.current.textColor)
                }
                is ChatMessage -> Voice(message)
                is TimeMarker -> Text(
                    text = DateFormat.getDateInstance(DateFormat.LONG).format(message.createdAt),
                    color = LocalChatColors.current?.dividerText ?: LocalFrommColors.current.optionText,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                )
                else -> Unit
            }
        }
    }
}

/** A message with its long-press menu; [content] gets the call that opens it. */
@Composable
private fun MessageMenu(messageId: String, text: String, hideable: Boolean, onAction: (ChatRoomEvent) -> Unit, content: @Composable (() -> Unit) -> Unit) {
    var open by remember { mutableStateOf(false) }
    Box(Modifier.testTag("message-$messageId")) {
        content { open = true }
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            DropdownMenuItem(text = { Text("Copy") }, onClick = { open = false; onAction(OnClickCopy(text)) })
            if (hideable) DropdownMenuItem(text = { Text("Hide") }, onClick = { open = false; onAction(OnClickHideConfirm(messageId)) })
        }
    }
}

/**
 * A picture at [size] on the sender's side: a plain block of the bubble colour stands in until
 * (and unless) [url] loads; [marks] are drawn over it.
 */
@Composable
internal fun MediaCell(url: String, description: String, mine: Boolean, size: DpSize, modifier: Modifier = Modifier, marks: @Composable BoxScope.() -> Unit = {}) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start) {
        MediaBlock(url, description, modifier.size(size), mine, marks)
    }
}

/**
 * [url]'s picture over a plain block of the bubble colour (the divider colour outside a chat
 * room), which stands in until (and unless) it loads; [marks] are drawn over it.
 */
@Composable
fun MediaBlock(url: String, description: String?, modifier: Modifier, mine: Boolean = false, marks: @Composable BoxScope.() -> Unit = {}) {
    val colors = LocalChatColors.current
    Box(modifier.background((if (mine) colors?.sendMessageBackground else colors?.receivedMessageBackground) ?: LocalFrommColors.current.dividerColor, RoundedCornerShape(16.dp))) {
        AsyncImage(model = url, contentDescription = description, modifier = Modifier.fillMaxSize())
        marks()
    }
}

/** An artist's voice message: play (stop while it plays) and its running time; one player per message, released when it leaves. */
@Composable
internal fun Voice(message: ChatMessage) {
    val context = LocalContext.current
    val player = remember(message.messageId) { MediaPlayerController(context) }
    var playing by remember(message.messageId) { mutableStateOf(false) }
    DisposableEffect(player) { onDispose { player.release() } }
    Row(
        Modifier.padding(horizontal = 16.dp).testTag("message-${message.messageId}")
            .background(LocalChatColors.current?.receivedMessageBackground ?: LocalFrommColors.current.dividerColor, RoundedCornerShape(16.dp)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = {
            playing = !playing
            if (playing) player.prepare(Uri.parse(message.url), 0L, {}, { playing = false }, { playing = false }) else player.release()
        }) { Text(if (playing) "Stop" else "Play") }
        Text(message.runningTime.formatDuration(context), color = LocalChatColors.current?.receivedMessageText ?: LocalFrommColors.current.textColor,
            modifier = Modifier.padding(end = 12.dp))
    }
}

@Composable
private fun Bubble(text: String, mine: Boolean, sending: Boolean = false, found: Boolean = false, modifier: Modifier = Modifier) {
    val colors = LocalChatColors.current
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start) {
        Text(
            text = text,
            fontSize = LocalMessageFontSize.current,
            color = (if (mine) colors?.sendMessageText else colors?.receivedMessageText) ?: LocalFrommColors.current.textColor,
            modifier = modifier
                .widthIn(max = 280.dp)
                .background((if (mine) colors?.sendMessageBackground else colors?.receivedMessageBackground) ?: LocalFrommColors.current.dividerColor, RoundedCornerShape(16.dp))
                .border(if (found) 2.dp else 0.dp, if (found) LocalFrommColors.current.highlight else Color.Transparent, RoundedCornerShape(16.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .alpha(if (sending) 0.5f else 1f),
        )
    }
}
