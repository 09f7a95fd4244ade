package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.media.VideoFile
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.model.ChatMessage
import app.chat.model.ChatMessage3
import app.chat.model.ImageMessage2
import app.chat.model.Mention
import app.chat.model.Text
import app.chat.model.Text2
import app.chat.model.TimeMarker
import app.chat.model.Video
import androidx.compose.ui.platform.testTag
import com.mimeza.fromm.feature.chat.component.message.parseImageSize
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.MediaCell
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.Voice
import timeformat.formatDuration
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownError
import media.UploadMediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.text.DateFormat
import java.util.UUID

/**
 * The artist chat graph's "chatRoom" destination: the room's messages (newest at the bottom; the
 * top asks for older ones), an artist message opens its reply thread, the input sends text, the
 * bar opens the settings ("main") and the media box, and the picker hands the chosen images or
 * video to the upload screens; the images ([selectedImages]) or video ([videoUri]) confirmed there
 * go up to the room.
 * [isMessagesRestored] (the settings restored every message) reads the room again.
 */
@Composable
fun ChatRoomScreen(
    hostChatRoomId: String,
    chatRoomId: String,
    isMessagesRestored: Boolean,
    selectedImages: List<String>?,
    videoUri: String?,
    onMediaTaken: () -> Unit,
    uploadMediaManager: UploadMediaManager,
    showDialog: (DialogState) -> Unit,
    navigate: (String) -> Unit,
    onBack: () -> Unit,
    onUnauthorized: () -> Unit,
    viewModel: ArtiChatRoomViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val listState = rememberLazyListState()
    LaunchedEffect(hostChatRoomId, chatRoomId) { viewModel.action(ArtiChatRoomAction.Enter(hostChatRoomId, chatRoomId)) }
    LaunchedEffect(isMessagesRestored) { if (isMessagesRestored) viewModel.action(ArtiChatRoomAction.Reload) }
    // The images confirmed on the upload screen are copied onto the device, then go up.
    LaunchedEffect(selectedImages) {
        if (selectedImages.isNullOrEmpty()) return@LaunchedEffect
        val paths = withContext(Dispatchers.IO) {
            selectedImages.mapNotNull { uri ->
                val file = File(context.cacheDir, "upload_${UUID.randomUUID()}")
                context.contentResolver.openInputStream(Uri.parse(uri))?.use { input -> file.outputStream().use { input.copyTo(it) } }?.let { file.path }
            }
        }
        viewModel.action(ArtiChatRoomAction.UploadImages(paths))
        // Taken last: clearing the key ends this effect.
        onMediaTaken()
    }
    // The video confirmed there is copied onto the device with a still of its first frame.
    LaunchedEffect(videoUri) {
        if (videoUri.isNullOrEmpty()) return@LaunchedEffect
        val picked = withContext(Dispatchers.IO) { videoFile(context, Uri.parse(videoUri)) }
        if (picked == null) showDialog(UnknownError()) else viewModel.action(ArtiChatRoomAction.UploadVideo(picked.first, picked.second))
        onMediaTaken()
    }
    LaunchedEffect(viewModel) {
        viewModel.effects.collect {
            when (it) {
                ArtiChatRoomChatRoomUiEvent.Unauthorized -> onUnauthorized()
                ArtiChatRoomChatRoomUiEvent.ShowError -> showDialog(UnknownError())
                ArtiChatRoomChatRoomUiEvent.MessageSent -> listState.scrollToItem(0)
            }
        }
    }
    // The list is reversed: its last item is the oldest message, at the top of the screen.
    val atOldest by remember {
        derivedStateOf {
            val info = listState.layoutInfo
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= info.totalItemsCount - 1
        }
    }
    LaunchedEffect(atOldest) { if (atOldest) viewModel.action(ArtiChatRoomAction.LoadOlder) }
    BackHandler(onBack = onBack)

    Column(Modifier.fillMaxSize().imePadding()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            Text(state.chatRoomDetail.chatRoomSettings.chatRoomName ?: state.chatRoomDetail.host.nick, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            IconButton(onClick = { navigate("mediaBox") }) { Icon(Icons.Filled.PhotoLibrary, contentDescription = null) }
            IconButton(onClick = { navigate("main") }) { Icon(Icons.Filled.Settings, contentDescription = null) }
        }
        if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        if (state.uploadCount > 0) LinearProgressIndicator({ state.uploadProgress / 100f }, Modifier.fillMaxWidth())
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), state = listState, reverseLayout = true) {
            items(state.messages, key = { it.javaClass.name + it.messageId }) { message ->
                MessageRow(message, onOpenSlider = { navigate("imageSlider?baseTime=${message.createdAt.time}") }) { navigate("reply?messageId=${Uri.encode(message.messageId)}&baseTime=${message.createdAt.time}") }
            }
        }
        // The fans' messages under the room's, newest at the bottom.
        if (state.liveMessages.isNotEmpty()) {
            HorizontalDivider()
            LazyColumn(Modifier.heightIn(max = 160.dp).fillMaxWidth(), reverseLayout = true) {
                items(state.liveMessages.asReversed(), key = { it.messageId }) { MessageRow(it) {} }
            }
        }
        HorizontalDivider()
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = {
                uploadMediaManager.pickMedia({ uris ->
                    val video = uris.firstOrNull { context.contentResolver.getType(it)?.startsWith("video/") == true }
                    if (video != null) navigate("uploadVideo?videoUri=${Uri.encode(video.toString())}")
                    else navigate("uploadImage?imageUris=${Uri.encode(uris.joinToString(","))}")
                }, true)
            }) { Icon(Icons.Filled.AddPhotoAlternate, contentDescription = null) }
            OutlinedTextField(state.input, { viewModel.action(ArtiChatRoomAction.ChangeInput(it)) }, Modifier.weight(1f))
            IconButton(onClick = { viewModel.action(ArtiChatRoomAction.Send) }, enabled = state.input.isNotBlank() && !state.isSending) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
            }
        }
    }
}

/** The video at [uri] as a file of the app's, a JPEG still of its first frame and its length in ms; null if it cannot be read. */
private fun videoFile(context: Context, uri: Uri): Pair<VideoFile, Long>? {
    val file = File(context.cacheDir, "upload_${UUID.randomUUID()}.mp4")
    context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(file.path)
        val frame = retriever.getFrameAtTime(0) ?: return null
        val still = File(context.cacheDir, "upload_${UUID.randomUUID()}.jpg")
        still.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        VideoFile(frame.width, frame.height, file.path, still.path) to duration
    } catch (e: RuntimeException) {
        null
    } finally {
        retriever.release()
    }
}

/**
 * An artist message (it opens its reply thread; an answer shows the reply it answers over it), a fan's reply with the fan's nick, or the day a run of messages starts.
 * The artist's pictures and videos (a tap opens the image slider at them) and voice messages show as the fan room draws them.
 */
@Composable
private fun MessageRow(message: ChatMessage3, onOpenSlider: () -> Unit = {}, onOpenReplies: () -> Unit) {
    when (message) {
        is Text -> Text(message.content, Modifier.fillMaxWidth().clickable(onClick = onOpenReplies).padding(horizontal = 16.dp, vertical = 8.dp))
        is Mention -> Column(Modifier.fillMaxWidth().clickable(onClick = onOpenReplies).padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(message.mentionedMessage.content, style = MaterialTheme.typography.labelMedium)
            Text(message.content)
        }
        is Text2 -> Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(message.fanNick, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.Bold)
            Text(message.content)
        }
        is TimeMarker -> Text(
            DateFormat.getDateInstance().format(message.createdAt),
            Modifier.fillMaxWidth().padding(8.dp),
            style = MaterialTheme.typography.labelSmall,
        )
        is ImageMessage2 -> MediaCell(message.thumbnail.ifEmpty { message.url }, "Image", mine = false, parseImageSize(message.url),
            Modifier.padding(vertical = 8.dp).testTag("message-${message.messageId}").clickable(onClick = onOpenSlider))
        is Video -> MediaCell(message.thumbnailImage, "Video", mine = false, parseImageSize(message.thumbnailImage),
            Modifier.padding(vertical = 8.dp).testTag("message-${message.messageId}").clickable(onClick = onOpenSlider)) {
            Text("▶", Modifier.align(Alignment.Center))
            Text(message.runningTime.formatDuration(LocalContext.current), Modifier.align(Alignment.BottomEnd).padding(8.dp))
        }
        is ChatMessage -> Box(Modifier.padding(vertical = 8.dp)) { Voice(message) }
        else -> Spacer(Modifier)
    }
}
