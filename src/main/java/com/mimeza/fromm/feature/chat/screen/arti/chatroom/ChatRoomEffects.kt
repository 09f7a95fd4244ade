/*
 * Connects a chat room's view model to the screen when invoked with a coroutine scope: it launches
 * one collector per effect handler, installs the client's event handler, then dispatches the
 * opening actions. Navigation and snackbar effects go straight to the supplied callbacks, while
 * guide, chat-state and sheet effects go to handler objects built from the Compose state passed
 * in. Every coroutine runs on Dispatchers.Main.immediate, so when invoke is called on the main
 * thread each launched block starts at once and runs up to its first suspension before the next
 * launch.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the chat room's effect collectors and initial actions on the lifecycle scope.
 */
class ChatRoomEffects(
    val navigation: ArtiChatRoomViewModel,
    val onNavigation: (ArtiChatRoomEffect.Navigation) -> Unit,
    val onSnackBar: (ArtiChatRoomEffect.SnackBar) -> Unit,
    val chatRoomController: ArtiChatRoomController,
    val roomId: String,
    val userId: String,
    val chatRoomName: String,
    val items: List<ArtiChatRoomUiModel>,
    val showGuide: Boolean,
    val context: Context,
    val onEvent: (ArtiChatRoomEvent) -> Unit,
    val listState: LazyListState,
    val bottomPadding: Float,
    val density: Density,
    val isEnabled: Boolean,
    val onSend: (String) -> Unit,
    val onBack: () -> Unit,
    val backHandler: androidx.activity.compose.h_2,
    val mediaPlayer: MediaPlayerController,
    val clipboard: Clipboard,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val uiState: State<ArtiChatRoomUiState>,
    val stateHolder: MutableState<ArtiChatRoomUiModel?>,
    val bottomSheetState: BottomSheetController,
    val snackbarHostState: SnackbarHostState,
    val sheetHostState: SnackbarHostState,
) : (CoroutineScope) -> Unit {
    /**
     * Call order matters here: the collectors are launched first, the event handler is set
     * synchronously, and the actions are dispatched last, so the collectors are started before any
     * action is dispatched.
     */
    override fun invoke(scope: CoroutineScope) {
        // Each collector gets its own coroutine, so a collector that stays suspended does not hold
        // up the ones launched after it.
        scope.launch(Dispatchers.Main.immediate) {
            navigation.collectEffect(
                handler = onNavigation,
            )
        }
        scope.launch(Dispatchers.Main.immediate) {
            navigation.collectEffect(
                handler = onSnackBar,
            )
        }
        scope.launch(Dispatchers.Main.immediate) {
            navigation.collectEffect(
                handler = GuideEffect(
                    context = context,
                    onAction = onEvent,
                    navigation = navigation,
                ),
            )
        }
        scope.launch(Dispatchers.Main.immediate) {
            // ChatStateEffect is given the same scope that runs its collector, so both share one
            // lifetime.
            navigation.collectEffect(
                handler = ChatStateEffect(
                    listState = listState,
                    bottomPadding = bottomPadding,
                    density = density,
                    isEnabled = isEnabled,
                    scope = scope,
                    controller = chatRoomController,
                    onSend = onSend,
                    onBack = onBack,
                    backHandler = backHandler,
                    mediaPlayer = mediaPlayer,
                    clipboard = clipboard,
                    focusManager = focusManager,
                    keyboardController = keyboardController,
                    uiState = uiState,
                    stateHolder = stateHolder,
                    navigation = navigation,
                ),
            )
        }
        scope.launch(Dispatchers.Main.immediate) {
            navigation.collectEffect(
                handler = SheetEffect(
                    bottomSheetState = bottomSheetState,
                    snackbarHostState = snackbarHostState,
                    sheetHostState = sheetHostState,
                ),
            )
        }

        // This assignment runs synchronously, after the collectors are launched and before any
        // dispatch below. The handler is built with the view model as its controller.
        chatRoomController.client.eventHandler = ArtiChatRoomEventHandler(controller = navigation, variant = 4)
        // OnLaunch carries the room and user ids. It is launched before OnOpenUri, and with an
        // immediate dispatcher on the main thread it also starts first.
        scope.launch(Dispatchers.Main.immediate) {
            navigation.dispatch(
                action = OnLaunch(roomId, userId),
            )
        }
        scope.launch(Dispatchers.Main.immediate) {
            navigation.dispatch(
                action = OnOpenUri(chatRoomName, items),
            )
        }
        // RefreshAllMessagesAction is dispatched only when showGuide is true; otherwise only the
        // two actions above go out.
        if (showGuide) {
            scope.launch(Dispatchers.Main.immediate) {
                navigation.dispatch(
                    action = RefreshAllMessagesAction,
                )
            }
        }
    }
}
