package com.mimeza.fromm.feature.mediabox

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.chat.model.ChatMessage
import app.chat.model.ChatMessage3
import app.chat.model.ImageMessage2
import app.chat.model.Video
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.MediaBlock
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab
import timeformat.formatDuration

/** The picture an item shows: an image's own, a video's thumbnail. */
private val ChatMessage3.preview: String
    get() = when (this) {
        is ImageMessage2 -> thumbnail.ifEmpty { url }
        is Video -> thumbnailImage
        else -> ""
    }

/** The file a download saves: the image, the video or the sound. */
private val ChatMessage3.mediaUrl: String
    get() = when (this) {
        is ImageMessage2 -> url
        is Video -> videoUrl
        is ChatMessage -> url
        else -> ""
    }

/** Back, the title and an optional download action. */
@Composable
private fun MediaTopBar(title: String, onBack: () -> Unit, onDownload: (() -> Unit)? = null) {
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack) { Text("<") }
        Text(title, Modifier.weight(1f))
        if (onDownload != null) TextButton(onClick = onDownload) { Text("Download") }
    }
}

/**
 * The media box: the room's images and videos, or its voice messages, newest first; [tabName]
 * ("image"/"audio", any case) picks the first tab. A click opens the item in its slider.
 */
@Composable
fun MediaBoxTabScreen(
    tabName: String,
    hostChatRoomId: String,
    onClickBack: () -> Unit,
    onOpenImage: (baseTime: Long) -> Unit,
    onOpenAudio: (baseTime: Long) -> Unit,
    viewModel: MediaPagingViewModel = hiltViewModel(),
) {
    var tab by remember {
        mutableStateOf(MediaBoxTab.entries.firstOrNull { it.name.equals(tabName, true) } ?: MediaBoxTab.IMAGE)
    }
    val items = remember(hostChatRoomId, tab) { viewModel.box(hostChatRoomId, tab) }.collectAsLazyPagingItems()
    Column(Modifier.fillMaxSize()) {
        MediaTopBar("Media box", onClickBack)
        TabRow(selectedTabIndex = tab.ordinal) {
            MediaBoxTab.entries.forEach { t ->
                Tab(selected = t == tab, onClick = { tab = t }, text = { Text(t.name.lowercase()) })
            }
        }
        if (items.itemCount == 0) {
            Text("No media", Modifier.padding(16.dp))
        } else {
            LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxSize()) {
                items(items.itemCount) { index ->
                    val item = items[index] ?: return@items
                    val open = { if (item is ChatMessage) onOpenAudio(item.createdAt.time) else onOpenImage(item.createdAt.time) }
                    Box(Modifier.aspectRatio(1f).padding(1.dp).clickable(onClick = open).testTag("media:${item.messageId}")) {
                        if (item is ChatMessage) {
                            Text("Audio ${item.runningTime.formatDuration(LocalContext.current)}", Modifier.align(Alignment.Center))
                        } else {
                            MediaBlock(item.preview, null, Modifier.fillMaxSize())
                            if (item is Video) Text("Video", Modifier.align(Alignment.BottomStart))
                        }
                    }
                }
            }
        }
    }
}

/** Saves the item's file on the device; the result goes to [showSnackBar] (true: saved). */
private fun DownloadHelper.save(item: ChatMessage3?, showDialog: (String) -> Unit, showSnackBar: (Boolean) -> Unit) {
    val url = item?.mediaUrl?.ifEmpty { null } ?: return
    downloadMedia(
        url,
        emptyList(),
        onAlreadyInProgress = { showDialog("Download in progress") },
        onSuccess = { showSnackBar(true) },
        onError = { showSnackBar(false) },
    )
}

@Composable
private fun rememberSliderItems(
    viewModel: MediaPagingViewModel,
    hostChatRoomId: String,
    tab: MediaBoxTab,
    baseTime: Long,
): LazyPagingItems<ChatMessage3> =
    remember(hostChatRoomId, tab, baseTime) { viewModel.slider(hostChatRoomId, tab, baseTime) }.collectAsLazyPagingItems()

/**
 * The room's images and videos one at a time, from the one sent at [baseTime]; a video's page
 * plays it through [onClickVideo], the download action saves the shown item.
 */
@Composable
fun MediaSliderScreen(
    baseTime: Long,
    hostChatRoomId: String,
    onClickClose: () -> Unit,
    onClickVideo: (String) -> Unit,
    showDialog: (String) -> Unit,
    showSnackBar: (Boolean) -> Unit,
    viewModel: MediaPagingViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val downloadHelper = remember { DownloadHelper(context) }
    val items = rememberSliderItems(viewModel, hostChatRoomId, MediaBoxTab.IMAGE, baseTime)
    val pager = rememberPagerState { items.itemCount }
    Column(Modifier.fillMaxSize()) {
        MediaTopBar("${pager.currentPage + 1}/${items.itemCount}", onClickClose) {
            downloadHelper.save(items.itemSnapshotList.getOrNull(pager.currentPage), showDialog, showSnackBar)
        }
        // The pager comes in once the first page is: one composed while the count was still 0
        // showed no page after it grew. Pages are keyed by message, so the shown one stays when
        // the newer items are paged in ahead of it.
        if (items.itemCount > 0) HorizontalPager(pager, Modifier.fillMaxSize(), key = { items.peek(it)?.messageId ?: it }) { page ->
            val item = items[page] ?: return@HorizontalPager
            Box(Modifier.fillMaxSize().testTag("slide:${item.messageId}")) {
                MediaBlock(if (item is ImageMessage2) item.url else item.preview, null, Modifier.fillMaxSize())
                if (item is Video) {
                    TextButton(onClick = { onClickVideo(item.videoUrl) }, Modifier.align(Alignment.Center)) { Text("Play") }
                }
            }
        }
    }
}

/**
 * The room's voice messages one at a time, from the one sent at [baseTime]; play starts the shown
 * message through [mediaPlayerController] (one at a time), leaving the screen stops it.
 */
@Composable
fun MediaAudioSliderScreen(
    baseTime: Long,
    hostChatRoomId: String,
    mediaPlayerController: MediaPlayerController,
    onClickClose: () -> Unit,
    showDialog: (String) -> Unit,
    showSnackBar: (Boolean) -> Unit,
    viewModel: MediaPagingViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val downloadHelper = remember { DownloadHelper(context) }
    val items = rememberSliderItems(viewModel, hostChatRoomId, MediaBoxTab.AUDIO, baseTime)
    val pager = rememberPagerState { items.itemCount }
    var playing by remember { mutableStateOf<String?>(null) }
    DisposableEffect(mediaPlayerController) { onDispose { mediaPlayerController.release() } }
    Column(Modifier.fillMaxSize()) {
        MediaTopBar("${pager.currentPage + 1}/${items.itemCount}", onClickClose) {
            downloadHelper.save(items.itemSnapshotList.getOrNull(pager.currentPage), showDialog, showSnackBar)
        }
        // Composed once the first page is in, as in MediaSliderScreen.
        if (items.itemCount > 0) HorizontalPager(pager, Modifier.fillMaxSize(), key = { items.peek(it)?.messageId ?: it }) { page ->
            val item = items[page] as? ChatMessage ?: return@HorizontalPager
            Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("Audio ${item.runningTime.formatDuration(context)}")
                if (playing == item.messageId) {
                    TextButton(onClick = { mediaPlayerController.release(); playing = null }) { Text("Stop") }
                } else {
                    TextButton(onClick = {
                        playing = item.messageId
                        mediaPlayerController.prepare(
                            Uri.parse(item.url), 0L, {}, { playing = null },
                            { playing = null; showDialog("Playback failed") },
                        )
                    }) { Text("Play") }
                }
            }
        }
    }
}
