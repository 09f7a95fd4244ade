/*
 * Routes each playback action to the code that acts on it. Chat list events and message options
 * become follow-up view model actions. Scrolling, player release, picture-in-picture, clipboard
 * copying, stream settings and token renewal act directly on the list state, the player controller
 * or Android system services. The function suspends because scrolling the list suspends, so
 * callers must run it in a coroutine. Screen state is read through the given State delegate when
 * each action is handled, not captured once.
 */
package com.mimeza.fromm.feature.live.screen.playback.agora

import android.app.PictureInPictureParams
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Rational

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

import com.mimeza.fromm.feature.live.screen.playback.ApplyStreamSettings
import com.mimeza.fromm.feature.live.screen.playback.BlockMessage
import com.mimeza.fromm.feature.live.screen.playback.ClickChatItem
import com.mimeza.fromm.feature.live.screen.playback.CopyMessage
import com.mimeza.fromm.feature.live.screen.playback.CopyToClipboard
import com.mimeza.fromm.feature.live.screen.playback.EnterPictureInPicture
import com.mimeza.fromm.feature.live.screen.playback.HandleChatListEvent
import com.mimeza.fromm.feature.live.screen.playback.HandleMessageOption
import com.mimeza.fromm.feature.live.screen.playback.HideMessage
import com.mimeza.fromm.feature.live.screen.playback.IgnoredAction
import com.mimeza.fromm.feature.live.screen.playback.NoOp
import com.mimeza.fromm.feature.live.screen.playback.PlaybackAction
import com.mimeza.fromm.feature.live.screen.playback.PlaybackScreenState
import com.mimeza.fromm.feature.live.screen.playback.ReleasePlayer
import com.mimeza.fromm.feature.live.screen.playback.RenewToken
import com.mimeza.fromm.feature.live.screen.playback.ReplyMessage
import com.mimeza.fromm.feature.live.screen.playback.ReportMessage
import com.mimeza.fromm.feature.live.screen.playback.ScrollToTop
import com.mimeza.fromm.feature.live.screen.playback.SelectMessage
import com.mimeza.fromm.feature.live.utils.StreamSettings
import com.mimeza.fromm.feature.live.utils.agora.AgoraPlayerController

import livechat.BlockMessageOption
import livechat.ChatItemClicked
import livechat.ChatListIdle
import livechat.ChatMessageSelected
import livechat.CopyMessageOption
import livechat.HideMessageOption
import livechat.ReplyMessageOption
import livechat.ReportMessageOption

internal suspend fun handlePlaybackAction(
    action: PlaybackAction,
    viewModel: PlaybackViewModel,
    lazyListState: LazyListState,
    playerViewController: AgoraPlayerController,
    context: Context,
    stateDelegate: State<PlaybackScreenState>,
) {
    when (action) {
        is HandleChatListEvent -> {
            when (val isolatedEffect = action.event) {
                is ChatItemClicked -> {
                    viewModel.onAction(ClickChatItem(isolatedEffect.item))
                }

                is ChatMessageSelected -> {
                    // Selecting the message that is already selected sends nothing. The comparison
                    // is by id only, so a different message object with the same id is also
                    // skipped, and only a change of id dispatches SelectMessage.
                    if (isolatedEffect.message.id != stateDelegate.value.chat.selectedMessage().id) {
                        viewModel.onAction(SelectMessage(isolatedEffect.message))
                    }
                }

                is ChatListIdle -> Unit
            }
        }

        ScrollToTop -> {
            // Jumps without animation to the first item, suspending until the list has moved
            // there.
            lazyListState.scrollToItem(0)
        }

        ReleasePlayer -> {
            playerViewController.release()
        }

        NoOp -> Unit

        EnterPictureInPicture -> {
            // If activityRef yields null, picture-in-picture is skipped and nothing else happens.
            val activity = playerViewController.activityRef.get()
            if (activity != null) {
                // The aspect ratio follows the orientation's ordinal. Ordinal 0 gives a 9:16
                // window and ordinal 1 gives a 16:9 window. Any other ordinal throws
                // NoWhenBranchMatchedException.
                val ratio = when (playerViewController.videoOrientation.ordinal) {
                    0 -> Rational(9, 16)
                    1 -> Rational(16, 9)
                    else -> throw NoWhenBranchMatchedException()
                }
                val params = PictureInPictureParams.Builder()
                    .setAspectRatio(ratio)
                    .build()
                activity.enterPictureInPictureMode(params)
            }
        }

        is CopyToClipboard -> {
            // If the system service is not a ClipboardManager, the as? cast yields null and the
            // copy is dropped without an error.
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("label", action.text)
            clipboard?.setPrimaryClip(clip)
        }

        is HandleMessageOption -> {
            val isolatedEffect = action.option
            // Each message option maps one-to-one onto a view model action; only the reply option
            // carries data, its target message.
            when (isolatedEffect) {
                is ReplyMessageOption -> {
                    viewModel.onAction(ReplyMessage(isolatedEffect.target))
                }

                CopyMessageOption -> {
                    viewModel.onAction(CopyMessage)
                }

                ReportMessageOption -> {
                    viewModel.onAction(ReportMessage)
                }

                HideMessageOption -> {
                    viewModel.onAction(HideMessage)
                }

                BlockMessageOption -> {
                    viewModel.onAction(BlockMessage)
                }
            }
        }

        is ApplyStreamSettings -> {
            val settings = action.settings
            // Settings of any type other than StreamSettings are ignored.
            if (settings is StreamSettings) {
                // 엔진과 뷰가 준비되지 않았으면 설정을 보류해 두었다가 나중에 적용
                if (playerViewController.rtcEngine != null && playerViewController.videoView != null) {
                    playerViewController.applySettings(settings)
                } else {
                    // Both the flag and the settings are stored on the controller for later use. A
                    // second call before they are applied overwrites the earlier pending settings.
                    playerViewController.hasPendingSettings = true
                    playerViewController.pendingSettings = settings
                }
            }
        }

        is RenewToken -> {
            // When no engine exists yet, the token is dropped, not stored for later as stream
            // settings are.
            playerViewController.rtcEngine?.renewToken(action.token)
        }

        is IgnoredAction -> Unit
    }
}
