/*
 * When invoked with a coroutine scope, sets up the playback screen. It starts collectors for the
 * view model's effects and sampled state, attaches a player state listener, and then sends a
 * launch event. Each collector runs in its own coroutine on Dispatchers.Main.immediate inside that
 * scope, so cancelling the scope stops all of them. The handlers share the list, scroll, sheet and
 * focus state passed to the constructor. They turn effects into navigation, scrolling, closing,
 * URL opening, sheet presentation and chat message updates. The launch event is launched after
 * every collector.
 */
package com.mimeza.fromm.feature.live.screen.playback

import android.content.Context
import androidx.compose.foundation.lazy.p_2
import androidx.compose.runtime.N0_2
import androidx.compose.runtime.Z_2
import androidx.compose.ui.focus.g_2
import com.airbnb.lottie.compose.h_2
import com.airbnb.lottie.compose.i
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetState
import com.mimeza.fromm.feature.live.utils.PipController
import com.mimeza.fromm.feature.live.utils.PlayerViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livemodel.ChatMessage
import videoplayer.BrightcovePlayerController

class PlaybackScreenLifecycleEffect(
    private val viewModel: PlaybackActions,
    private val onNavigate: (PlaybackEffect.Navigation) -> Unit,
    private val playerController: PlayerViewController,
    private val channelInfo: Pair<String, String>,
    private val listState: p_2,
    private val context: Context,
    scrollState: Z_2,
    private val onClose: (Boolean) -> Unit,
    private val onOpenUrl: (String) -> Unit,
    private val bottomSheetState: BottomSheetState,
    private val infoSheetState: BottomSheetState,
    private val focusRequester: g_2,
    private val messages: ArrayList<ChatMessage>,
    lottieComposition: i,
) : (CoroutineScope) -> Unit {

    /**
     * This assignment compiles only because Z_2 is a subtype of N0_2, so the handlers receive the
     * value under the N0_2 type.
     */
    private val scrollState: N0_2 = scrollState
    private val lottieComposition: h_2 = lottieComposition

    /**
     * Each call launches a new set of collectors and replaces the player listener, so invoking it
     * twice on a live scope leaves duplicate collectors running.
     */
    override fun invoke(scope: CoroutineScope) {
        // When the caller is already on the main thread, Main.immediate runs a launched block
        // right away instead of posting it.
        val dispatcher = Dispatchers.Main.immediate

        scope.launch(dispatcher) {
            viewModel.collectEffect { navigation: PlaybackEffect.Navigation -> onNavigate(navigation) }
        }

        scope.launch(dispatcher) {
            viewModel.collectEffect(listState.onScroll(viewModel, playerController, context, scrollState))
        }

        // Player state changes reported by the video view are forwarded to the view model
        (playerController as BrightcovePlayerController).playerStateListener = PlaybackViewModelCallback(viewModel, 1)

        scope.launch(dispatcher) {
            viewModel.collectEffect(closeOnPlaybackExceptionEffect(onClose, viewModel, scrollState))
        }

        scope.launch(dispatcher) {
            viewModel.collectEffect(openUrlEffect(context, onOpenUrl))
        }

        scope.launch(dispatcher) {
            viewModel.collectEffect(presentSheetEffect(bottomSheetState, infoSheetState, focusRequester))
        }

        scope.launch(dispatcher) {
            // The chat handler gets the launching scope and the lottie composition, and it is
            // sampled with 300L, a tenth of the scroll-end interval below.
            viewModel.collectSampledState(300L, messages.messagesEffect(viewModel, scope, lottieComposition))
        }

        scope.launch(dispatcher) {
            // The scroll-end check is sampled with 3000L, so it runs less often than the chat
            // update collector.
            viewModel.collectSampledState(3000L, viewModel.onPlaybackScrollEnd())
        }

        // The screen starts in picture-in-picture mode only when the current activity is in it
        val activity = PipController.instance.currentActivity()
        // When no activity is current, the screen counts as not being in picture-in-picture mode.
        val isInPipMode = activity != null && activity.isInPictureInPictureMode
        // The channel info is passed on unchanged, together with the computed picture-in-picture
        // flag.
        val launchEvent = AppNavigator(channelInfo, isInPipMode)
        scope.launch(dispatcher) {
            viewModel.onEvent(launchEvent)
        }
    }
}
