/*
 * Turns chat-room UI callbacks into view-model actions. Each instance is a one-argument function,
 * and its fixed kind decides how the untyped argument is cast and which action goes to
 * handleAction. Kinds 0 to 7 map to actions, and any other kind treats the argument as an upload
 * progress Int.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.platform.media.MediaHolderBase
import com.mimeza.fromm.core.platform.media.MediaListHolder
import com.mimeza.fromm.core.platform.media.MediaUriHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ArtiChatRoomEventHandler(
    val viewModel: ArtiChatRoomViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val scrollY = value as Boolean
                // Only false sends the action; true does nothing.
                if (!scrollY) viewModel.handleAction(ShowRecordingSheetAction)
            }
            1 -> { value as CoroutineScope; viewModel.handleAction(LifecycleEventAction) }
            2 -> { value as CoroutineScope; viewModel.handleAction(SendMessageAction) }
            3 -> { value as CoroutineScope; viewModel.handleAction(LoadPreviousAction) }
            4 -> {
                val mediaHolder = value as MediaHolderBase
                // Both holder types become actions carrying string URIs, and the list's Uris are
                // mapped in order.
                when (mediaHolder) {
                    is MediaListHolder -> viewModel.handleAction(ImagesSelectedAction(uris = mediaHolder.uris.map { it.toString() }))
                    is MediaUriHolder -> viewModel.handleAction(VideoSelectedAction(uri = mediaHolder.uri.toString()))
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> { value as Exception; viewModel.handleAction(ShowNoticeAction) }
            6 -> viewModel.handleAction(value as ChatRoomAction)
            7 -> viewModel.handleAction(value as MessageEditAction)
            else -> {
                val progress = value as Int
                // Progress is passed on inside viewModelScope, so it stops when the view model is
                // cleared, and its errors go to the view model's handler.
                viewModel.viewModelScope.launch(viewModel.throwableUnitCoroutineExceptionHandler) {
                    viewModel.onVideoUploadProgress(progress)
                }
            }
        }
    }
}
