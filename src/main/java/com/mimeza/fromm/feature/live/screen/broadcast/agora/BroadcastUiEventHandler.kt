/*
 * Dispatches one broadcast UI event to the handler for its type. Stream and channel events are
 * filtered and only some are forwarded to the view model as actions. Scrolling, clipboard copy,
 * and camera stop, switch and configuration act directly on the passed list state, context and
 * camera controller. The current BroadcastState is read only to drop a chat message that repeats
 * the latest one. The entry point is suspend because scrolling and camera switching suspend.
 */
package com.mimeza.fromm.feature.live.screen.broadcast.agora

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastUiEvent
import com.mimeza.fromm.feature.live.screen.broadcast.CameraConfigEvent
import com.mimeza.fromm.feature.live.screen.broadcast.ChannelEventWrapper
import com.mimeza.fromm.feature.live.screen.broadcast.ChannelMessageAction
import com.mimeza.fromm.feature.live.screen.broadcast.ChatMessageAction
import com.mimeza.fromm.feature.live.screen.broadcast.CopyTextEvent
import com.mimeza.fromm.feature.live.screen.broadcast.IgnoredEvent
import com.mimeza.fromm.feature.live.screen.broadcast.ScrollToTopEvent
import com.mimeza.fromm.feature.live.screen.broadcast.StopCameraEvent
import com.mimeza.fromm.feature.live.screen.broadcast.StreamStateAction
import com.mimeza.fromm.feature.live.screen.broadcast.StreamStateEvent
import com.mimeza.fromm.feature.live.screen.broadcast.SwitchCameraEvent
import com.mimeza.fromm.feature.live.utils.CameraController
import livestream.ChannelConnected
import livestream.ChannelDisconnected
import livestream.ChannelEvent
import livestream.ChannelJoined
import livestream.ChannelLeft
import livestream.ChannelMessageEvent
import livestream.ChatMessageState
import livestream.StreamErrorState
import livestream.StreamState
import livestream.StreamStateIdle

/**
 * UI 이벤트 처리
 */
internal suspend fun handleBroadcastUiEvent(
    event: BroadcastUiEvent,
    viewModel: AgoraBroadcastViewModel,
    lazyListState: LazyListState,
    context: Context,
    cameraController: CameraController,
    state: State<BroadcastState>
) {
    // Each event type maps to exactly one private handler, and IgnoredEvent has an empty branch.
    when (event) {
        is StreamStateEvent -> handleStreamStateEvent(event.event, viewModel, state)
        is ChannelEventWrapper -> {
            handleChannelEvent(event.event, viewModel)
        }
        is ScrollToTopEvent -> handleScrollToTopEvent(lazyListState)
        is CopyTextEvent -> handleCopyTextEvent(context, event.text)
        is StopCameraEvent -> handleStopCameraEvent(cameraController)
        is SwitchCameraEvent -> handleSwitchCameraEvent(cameraController)
        is CameraConfigEvent -> handleCameraConfigEvent(cameraController, event.config)
        is IgnoredEvent -> { /* 무시 */ }
    }
}

/**
 * Only chat messages and errors become actions; an idle state yields nothing.
 */
private fun handleStreamStateEvent(
    event: StreamState,
    viewModel: AgoraBroadcastViewModel,
	state: State<BroadcastState>,
) {
    when (event) {
        is StreamStateIdle -> return
        is ChatMessageState -> {
			// The latest message id is read from the state snapshot at the moment this event
			// arrives.
			val messageId = state.value.chatState.latestMessage().id
			// If the latest message has id 42 and the same message 42 arrives again, no action is
			// dispatched; a new id 43 is dispatched. Only the newest message is compared, so a
			// repeat of an older message still passes.
			if (event.data.id != messageId) {
				viewModel.dispatch(ChatMessageAction(event.data))
			}
        }
        is StreamErrorState -> viewModel.dispatch(StreamStateAction(event.error))
    }

}

/**
 * Only channel messages reach the view model; connect, disconnect, join and leave events are
 * dropped here.
 */
private fun handleChannelEvent(
    event: ChannelEvent,
    viewModel: AgoraBroadcastViewModel
) {
    when (event) {
        is ChannelMessageEvent -> viewModel.dispatch(ChannelMessageAction(event.message))
        is ChannelConnected -> return
        is ChannelDisconnected -> return
        is ChannelJoined -> return
        is ChannelLeft -> return
    }
}

private suspend fun handleScrollToTopEvent(lazyListState: LazyListState) {
    // Jumps to index 0 without animation, suspending until the scroll is applied.
    lazyListState.scrollToItem(0)
}

private fun handleCopyTextEvent(context: Context, text: String) {
    // The as? cast gives null if the service is not a ClipboardManager, and the copy is then
    // skipped without any error.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    // The clip label is fixed; only the text comes from the event.
    val clip = ClipData.newPlainText("label", text)
    clipboard?.setPrimaryClip(clip)
}

private fun handleStopCameraEvent(cameraController: CameraController) {
    cameraController.stop()
}

private suspend fun handleSwitchCameraEvent(cameraController: CameraController) {
    // The caller's coroutine is held until the controller finishes switching.
    cameraController.switchCamera()
}

private fun handleCameraConfigEvent(
    cameraController: CameraController,
    config: CameraConfig
) {
    // The config is passed straight through with no checks here.
    cameraController.applyConfig(config)
}
