/*
 * Turns each ChatRoomEffect into a direct action on Compose and Android objects passed in at
 * construction: list scrolling, media picking, recording, audio playback, keyboard and focus, and
 * the clipboard. Results the view model needs, such as picked media and audio progress, go back
 * through viewModel.handleUiEvent, which closes the loop from view model to UI and back.
 * isImeVisible and screenHeight are plain values captured when the handler is built and are not
 * re-read later.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import android.Manifest
import android.content.ClipData
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import kotlinx.coroutines.delay
import lazylist.findItemHeight
import media.UploadMediaManager
import kotlin.math.roundToInt

class ChatRoomEffectHandler(
    private val lazyListState: LazyListState,
    private val screenHeight: Float,
    private val density: Density,
    private val isImeVisible: Boolean,
    private val uploadMediaManager: UploadMediaManager,
    private val startRecording: (String) -> Unit,
    private val stopRecording: () -> Unit,
    private val requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val audioPlayer: MediaPlayerController,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusRequester: FocusRequester,
    private val clipboard: Clipboard,
    private val state: State<ArtiChatRoomState>,
    private val viewportHeightWithKeyboard: MutableIntState,
    private val viewModel: ArtiChatRoomViewModel,
) {
    /**
     * Handles one effect per call; the negative-index guards return from the whole function, not
     * only from their branch.
     */
    suspend operator fun invoke(effect: ChatRoomEffect) {
        when (effect) {
            ChatRoomEffect.ScrollToBottom -> {
                // Maps to item 0 at offset 0; requestScrollToItem jumps there without animation at
                // the next measure pass.
                lazyListState.requestScrollToItem(0, 0)
            }

            is ChatRoomEffect.ScrollToCenter -> {
                val index = effect.index
                // A negative index ends handling with no scroll.
                if (index < 0) return

                // Half the viewport height, or half the screen height before the list is laid out.
                val centerOffset = if (lazyListState.layoutInfo.totalItemsCount > 0) {
                    -(lazyListState.layoutInfo.viewportSize.height / 2)
                } else {
                    -(screenHeight.toInt() / 2)
                }
                // Example: a 1600 px viewport gives an offset of -800, so the item's leading edge
                // lands about mid-viewport instead of at its edge.
                lazyListState.requestScrollToItem(index, centerOffset)
            }

            is ChatRoomEffect.ScrollToTop -> {
                val index = effect.scrollIndex
                if (index < 0) return

                // This is the target item's height in the current layout. When no height is
                // reported it is 0, so the offset then reserves no room for the item.
                val elementHeight = findItemHeight(lazyListState, index) ?: 0
                val scrollOffsetPx = with(density) {
                    ChatRoomScreen.ScrollOffsetDp.toPx()
                }.roundToInt()

                // With the keyboard hidden and input disabled, the handler waits 500 ms first.
                // viewportHeightWithKeyboard is read after this wait, but the item height above
                // was read before it.
                if (!isImeVisible && !state.value.chatInput.isEnabled) {
                    delay(500)
                }

                // Example: a 1000 px viewport, a 48 px margin and a 200 px item give -752, so the
                // item starts 752 px in and ends at 952 px, which leaves the 48 px margin before
                // the viewport's far edge.
                val scrollOffset = -(viewportHeightWithKeyboard.intValue - scrollOffsetPx - elementHeight)
                // Any exception thrown by the animation is caught and dropped, so the handler
                // returns normally.
                runCatching {
                    lazyListState.animateScrollToItem(effect.scrollIndex, scrollOffset)
                }
            }

            is ChatRoomEffect.PickMedia -> {
                // The pick result goes back to the view model as MediaPicked, and allowMultiple
                // comes from the effect.
                uploadMediaManager.pickMedia(
                    { viewModel.handleUiEvent(ArtiChatRoomChatRoomUiEvent.MediaPicked(it)) },
                    effect.allowMultiple
                )
            }
            is ChatRoomEffect.ChatMessagesLoaded -> {
                // Passes the effect's content string to startRecording.
                startRecording(effect.content)
            }
            ChatRoomEffect.StopRecording -> {
                stopRecording()
            }
            ChatRoomEffect.RequestRecordPermission -> {
                requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
            ChatRoomEffect.PauseAudio -> {
                // Pause and resume only act when the controller currently holds a player;
                // otherwise nothing happens.
                audioPlayer.mediaPlayer?.pause()
            }
            ChatRoomEffect.ResumeAudio -> {
                audioPlayer.mediaPlayer?.start()
            }
            ChatRoomEffect.ReleaseAudio -> {
                audioPlayer.release()
            }
            is ChatRoomEffect.PlayAudio -> {
                // Prepares playback from the resource and start position and registers three
                // callbacks. Progress and state updates carry playerType, indexId and audioKey,
                // while position updates carry only indexId.
                audioPlayer.prepare(
                    effect.resource,
                    effect.position,
                    {
                        viewModel.handleUiEvent(
                            ArtiChatRoomChatRoomUiEvent.UpdateAudioProgress(
                                effect.playerType,
                                effect.indexId,
                                effect.audioKey,
                                it
                            )
                        )
                    },
                    {
                        viewModel.handleUiEvent(
                            ArtiChatRoomChatRoomUiEvent.UpdateAudioState(
                                effect.playerType,
                                effect.indexId,
                                effect.audioKey,
                                it
                            )
                        )
                    },
                    {
                        viewModel.handleUiEvent(
                            ArtiChatRoomChatRoomUiEvent.UpdateAudioPosition(
                                effect.indexId,
                                it
                            )
                        )
                    }
                )
            }
            ChatRoomEffect.HideKeyboard -> {
                // Hiding the keyboard is skipped when no controller is available, but focus is
                // freed in either case.
                keyboardController?.hide()
                focusRequester.freeFocus()
            }

            ChatRoomEffect.ShowKeyboard -> {
                // Mirrors hiding: the keyboard is shown only if a controller exists, then focus
                // moves to the requester's node.
                keyboardController?.show()
                focusRequester.requestFocus()
            }

            is ChatRoomEffect.CopyMessageAction -> {
                // Copies the message text as a plain-text clip through the platform clipboard
                // behind the Compose Clipboard.
                val clipData = ClipData.newPlainText("", effect.content)
                clipboard.nativeClipboard.setPrimaryClip(clipData)
            }
        }
    }
}
