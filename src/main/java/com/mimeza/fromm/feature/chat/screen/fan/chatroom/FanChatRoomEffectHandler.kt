package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.activity.compose.h_2
import androidx.compose.foundation.lazy.p_2
import androidx.compose.material3.T_2
import androidx.compose.ui.platform.K0_2
import androidx.compose.ui.platform.a0_2
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts every view-model effect collector for one chat room screen, then the initial room
 * dispatch.
 */
class FanChatRoomEffectHandler(
    val viewModel: FanChatRoomViewModel,
    val onNavigation: (FanChatRoomEffect.Navigation) -> Unit,
    val onSnackBar: (FanChatRoomEffect.SnackBar) -> Unit,
    val onPlatform: (FanChatRoomEffect.Platform) -> Unit,
    val roomId: String,
    val userId: String,
    val hasBanner: Boolean,
    val snackbarHostState: T_2,
    val onLaunchEffect: (FanChatRoomLaunchEffect) -> Unit,
    val listState: p_2,
    val topPadding: Float,
    val audioPlayer: DownloadHelper,
    val backDispatcher: h_2?,
    val audioController: MediaPlayerController,
    val clipboard: a0_2,
    val keyboardController: K0_2?,
) : (CoroutineScope) -> Unit {
    /**
     * Each collector gets its own coroutine, so a long-running one never blocks the rest; all stop
     * when scope is cancelled.
     */
    override fun invoke(scope: CoroutineScope) {
        // Every collector runs on the main dispatcher without an extra redispatch.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.navigationEffect(onNavigation)
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.snackBarEffect(onSnackBar)
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.platformEffect(onPlatform)
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.snackbarStateEffect(snackbarHostState)
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.launchEffect(onLaunchEffect)
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.stateEffect(
                listState,
                topPadding,
                audioPlayer,
                backDispatcher,
                audioController,
                clipboard,
                keyboardController,
            )
        }
        // Launched after the collectors, so on the main thread they have already started when
        // InitRoom is dispatched.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.dispatch(InitRoom(roomId, userId))
        }
        // InAppBrowserAction is dispatched only when hasBanner is true, after the InitRoom launch.
        if (hasBanner) {
            scope.launch(Dispatchers.Main.immediate) {
                viewModel.dispatch(InAppBrowserAction)
            }
        }
    }
}
