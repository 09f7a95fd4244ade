/*
 * Dispatches each BroadcastIntent to its side effect. Chat events become view model actions, while
 * scrolling, clipboard copy and camera stop act directly on UI or platform objects. The state
 * holder is read at the moment each intent is handled, so decisions use the latest message list
 * and member info.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import chat.ChatEvent
import com.mimeza.fromm.feature.live.utils.CameraController
import com.mimeza.fromm.feature.live.utils.rootencoder.RootEncoderCameraController

private suspend fun handleBroadcastIntent(
    intent: BroadcastIntent,
    viewModel: BroadcastViewModel,
    lazyListState: LazyListState,
    context: Context,
    cameraController: CameraController,
    state: State<BroadcastViewModelState>
) {
    when (intent) {
        is ChatEventReceived -> {
            when (val event = intent.event) {
                is ChatEvent.Liked -> {
                    viewModel.handleAction(OnLikedChangedEvent(event.count))
                }

                is ChatEvent.MessageReceived -> {
                    val message = event.message
                    val memberId = state.value.myInfo.member.id
                    // 본인 채팅 메시지는 제외
                    if (message.senderId != memberId) {
                        viewModel.handleAction(OnMessageReceived(message))
                    }
                }

                is ChatEvent.Participants -> {
                    // Participant counts are only logged here; no action is sent to the view model
                    // for them.
                    Log.d("BroadcastScreen", "Participants: ${event.count}")
                }

                is ChatEvent.MessageDeleted -> {
                    viewModel.handleAction(OnMessageDeletedEvent(event.messageId))
                }

                is ChatEvent.Changed -> {
                    viewModel.handleAction(OnChatChangedEvent(event.value))
                }
            }
        }

        ScrollToBottom -> {
            // lastIndex is -1 for an empty list, so the guard skips the call when there are no
            // messages; with 5 messages the index passed is 4.
            val lastIndex = state.value.messages.lastIndex

            if (lastIndex >= 0) {
                lazyListState.k(lastIndex)
            }
        }

        is CopyText -> {
            // The safe cast yields null if the service is not a ClipboardManager, and the
            // null-safe call below then skips copying without an error.
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clipData = ClipData.newPlainText("label", intent.text)
            clipboardManager?.setPrimaryClip(clipData)
        }

        is ShowScreenEvent -> {
            // A new ShowScreenAction is created for every ShowScreenEvent and carries none of the
            // event's data.
            viewModel.handleAction(ShowScreenAction())
        }

        StopCamera -> {
            val controller = cameraController as RootEncoderCameraController
            controller.cameraBase?.j()
        }
    }
}
