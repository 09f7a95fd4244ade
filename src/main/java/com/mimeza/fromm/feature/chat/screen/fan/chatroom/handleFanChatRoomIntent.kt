/*
 * Carries out fan chat room side effects on Android and Compose objects that the view model does
 * not hold: list scrolling, audio download and playback, the storage permission prompt, copying to
 * the clipboard and hiding the keyboard. The download and player callbacks report back by sending
 * actions to viewModel, so progress and playback events return through its own action handling.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import android.Manifest
import android.content.ClipData
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import app.support.AppUtils

private suspend fun handleFanChatRoomIntent(
    intent: FanChatRoomSideEffect,
    lazyListState: LazyListState,
    screenHeight: Float,
    downloadHelper: DownloadHelper,
    requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    audioPlayer: MediaPlayerController,
    clipboard: Clipboard,
    keyboardController: SoftwareKeyboardController?,
    viewModel: FanChatRoomViewModel,
) {
    when (intent) {
        ScrollToTop -> {
            lazyListState.requestScrollToItem(0)
        }

        is ScrollToCenter -> {
            val index = intent.position
            // A negative position requests no scroll at all.
            if (index >= 0) {
                // 유효한 위치이면 해당 아이템을
                // 화면 중앙으로 위치시킨다.
                val offset = lazyListState.layoutInfo.run {
                    // With an empty list the viewport height is not used, and the code falls back
                    // to screenHeight.
                    val height = if (totalItemsCount > 0) {
                        viewportSize.height
                    } else {
                        screenHeight.toInt()
                    }
                    height / 2
                }

                // A negative offset places the item's top half a height below the list top, for
                // example 800 px down in a 1600 px viewport, which puts it at the middle.
                lazyListState.requestScrollToItem(index, -offset)
            }
        }

        is DownloadAudio -> {
            // Each download callback becomes a view model action: ProgressDownloadAudio for each
            // progress value, SucceedDownloadAudio with the resource, or FailDownloadAudio.
            downloadHelper.downloadMedia(
                mediaUrl = intent.audioUrl,
                headers = listOf("Cookie" to AppUtils.pathDefault),
                onProgress = { progress -> viewModel.sendAction(ProgressDownloadAudio(progress)) },
                onSucceeded = { resource ->
                    viewModel.sendAction(SucceedDownloadAudio(resource))
                },
                onFailed = { viewModel.sendAction(FailDownloadAudio) },
            )
        }

        RequestStoragePermission -> {
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        PauseAudio -> {
            // mediaPlayer is nullable, so pausing or resuming does nothing when no player exists.
            audioPlayer.mediaPlayer?.pause()
        }

        ResumeAudio -> {
            audioPlayer.mediaPlayer?.start()
        }

        StopAudio -> {
            audioPlayer.release()
        }

        is PlayAudio -> {
            // The message position also serves as the media id, and each player stage sends
            // InitAudio, StartAudio or CompleteAudio with that position.
            audioPlayer.prepare(
                resource = intent.resource,
                mediaId = intent.position,
                onPrepared = { viewModel.sendAction(InitAudio(intent.position)) },
                onStarted = { viewModel.sendAction(StartAudio(intent.position)) },
                onCompleted = { viewModel.sendAction(CompleteAudio(intent.position)) },
            )
        }

        is CopyMessage -> {
            val clip = ClipData.newPlainText("", intent.content)
            clipboard.setClipEntry(ClipEntry(clip))
        }

        HideKeyboard -> {
            // keyboardController may be null, in which case nothing is hidden.
            keyboardController?.hide()
        }
    }
}
