/*
 * Routes each PlaybackAction to one outcome. Chat events and chat notices become view-model
 * actions. Scrolling, video, picture-in-picture and clipboard actions act directly on the list
 * state, the player or system services. Every player branch casts playerViewController to
 * VideoPlayerController, so these branches need that concrete type. The return statements in the
 * PiP and copy branches exit the whole function.
 */
package com.mimeza.fromm.feature.live.screen.playback

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Rational
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import chat.FavoriteEvent
import chat.LikedEvent
import chat.LiveStateEvent
import chat.ManageMessageEvent
import chat.MessageDeletedEvent
import chat.MessageReceivedEvent
import chat.NoopEvent
import chat.SettingEvent
import chat.VersionEvent
import com.mimeza.fromm.feature.live.utils.PipController
import com.mimeza.fromm.feature.live.utils.PlayerViewController
import player.VideoPlayerController

internal suspend fun handlePlaybackAction(
    action: PlaybackAction,
    viewModel: PlaybackViewModel,
    playerViewController: PlayerViewController,
    context: Context,
    state: State<PlaybackState>,
    lazyListState: LazyListState,
) {
    when (action) {
        is ChatEventAction -> when (val event = action.event) {
            is MessageReceivedEvent -> run {
                val message = event.message
                val userId = state.value.liveRoom.guest.userId
                // Messages whose sender is the viewer (the room's guest) are not forwarded.
                if (message.senderId != userId) {
                    viewModel.action(OnMessageReceived(message))
                }
            }
            is MessageDeletedEvent -> viewModel.action(OnMessageDeleted(event.messageId))
            is LikedEvent -> viewModel.action(LikedCountChanged(event.count))
            is LiveStateEvent -> viewModel.action(OnLiveStateChanged(event.liveState))
            is NoopEvent -> {}
        }
        ScrollToLatest -> run {
            // lastIndex is -1 for an empty list, so the guard skips scrolling; with five messages
            // it animates to item 4.
            val index = state.value.messages.lastIndex
            if (index >= 0) lazyListState.animateScrollToItem(index)
            Unit
        }
        PauseAction -> run {
            // The cast throws ClassCastException when the controller is not a
            // VideoPlayerController; the same holds in the PiP, toggle and play-URL branches.
            val videoPlayerController = playerViewController as VideoPlayerController
            videoPlayerController.pause()
        }
        PipAction -> run {
            val videoPlayerController = playerViewController as VideoPlayerController
            // A cleared activity reference or a missing video view returns from
            // handlePlaybackAction without entering picture-in-picture.
            val activity = videoPlayerController.activityRef.get() as Activity? ?: return
            val videoView = videoPlayerController.videoView ?: return
            PipController.enter(activity, videoView)
            PipController.aspectRatio = Rational(9, 16)
            PipController.apply()
        }
        is CopyTextAction -> {
            // The safe cast turns both a null service and a non-ClipboardManager into null, and
            // that null ends the function before the clip is set.
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("label", action.text)
            clipboard ?: return
            clipboard.setPrimaryClip(clip)
        }
        is ChatNoticeAction -> when (action.event) {
            ManageMessageEvent -> viewModel.action(OnManageMessage)
            SettingEvent -> viewModel.action(OnSetting)
            VersionEvent -> viewModel.action(OnVersion)
            FavoriteEvent -> viewModel.action(OnFavorite)
        }
        is MeasurementAction -> viewModel.action(OnMeasurement())
        TogglePlaybackAction -> run {
            val videoPlayerController = playerViewController as VideoPlayerController
            // Restarts from lastUrl only when three things hold: the view is not playing (a null
            // view counts as not playing), no restart is in progress, and lastUrl is non-empty.
            if (
                videoPlayerController.videoView?.isPlaying != true &&
                videoPlayerController.isRestarting.not() &&
                videoPlayerController.lastUrl.isNotEmpty()
            ) {
                videoPlayerController.isRestarting = false
                videoPlayerController.videoView?.stopPlayback()
                videoPlayerController.play(videoPlayerController.lastUrl)
            }
        }
        is PlayUrlAction -> run {
            val videoPlayerController = playerViewController as VideoPlayerController
            // Without a video view, this branch only sets pendingPlay; with a view, the action's
            // URL plays at once.
            when (videoPlayerController.videoView) {
                null -> videoPlayerController.pendingPlay = true
                else -> videoPlayerController.play(action.url)
            }
            Unit
        }
    }
    Unit
}
