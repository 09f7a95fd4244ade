/*
 * Builds the composable bodies of the chat-size and video-quality bottom sheets. Each body reads
 * the current choice from the state holder when it composes. A pick is dispatched to the view
 * model, and then the sheet is closed through the hide callback.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.N0_2
import chatsize.ChatViewSizeSelector
import videoquality.VideoQualitySelector

internal fun ChatViewSizeSheetContent(
    viewModel: BroadcastViewModel,
    uiState: N0_2<BroadcastViewModelState>,
): @Composable (hide: () -> Unit) -> Unit {
    return { hide ->
        ChatViewSizeSelector(
            uiState.value.chatViewSize,
            { hide() },
            {
                viewModel.dispatch(ChatSizeSelected(it))
                hide.invoke()
            },
        )
    }
}

internal fun VideoQualitySheetContent(
    viewModel: BroadcastViewModel,
    uiState: N0_2<BroadcastViewModelState>,
): @Composable (hide: () -> Unit) -> Unit {
    return { hide ->
        VideoQualitySelector(
            uiState.value.videoQuality,
            {
                // The selection callback comes before the dismiss callback here, the reverse of
                // the chat-size selector.
                viewModel.dispatch(VideoQualitySelected(it))
                hide.invoke()
            },
            { hide() },
        )
    }
}
