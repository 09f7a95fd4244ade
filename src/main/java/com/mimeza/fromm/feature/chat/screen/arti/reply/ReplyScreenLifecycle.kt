/*
 * Connects the reply view model to the screen when invoked with a coroutine scope. It registers
 * one effect collector per effect type and then starts initialization. Navigation and snack bar
 * effects go straight to the supplied callbacks, and dismiss effects go to onDismiss. Keyboard
 * effects go to handleKeyboardEffect together with the list, pager, focus and scroll state, and
 * snack bar dismissal goes to dismissSnackBar. All collectors are registered before the onLaunch
 * call that runs initialize.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import Y.c_2
import androidx.compose.foundation.lazy.p_2
import androidx.compose.foundation.pager.s_2
import androidx.compose.material3.T_2
import androidx.compose.runtime.N0_2
import androidx.compose.runtime.X_2
import androidx.compose.ui.focus.m_2
import androidx.compose.ui.platform.K0_2
import androidx.compose.ui.platform.a0_2
import java.util.Date
import kotlinx.coroutines.CoroutineScope

class ReplyScreenLifecycle(
    private val viewModel: ReplyViewModel,
    private val onNavigation: (ReplyEffect.Navigation) -> Unit,
    private val onSnackBar: (ReplyEffect.SnackBar) -> Unit,
    private val hostChatRoomId: String,
    private val chatRoomId: String,
    private val messageId: String,
    private val baseTime: Date,
    private val onDismiss: (ReplyEffect.Dismiss) -> Unit,
    private val lazyListState: p_2,
    private val pagerState: s_2,
    private val keyboardController: K0_2?,
    private val density: c_2,
    private val isReplyEnabled: Boolean,
    private val textToolbar: a0_2,
    private val focusRequester: m_2,
    private val keyboardShown: N0_2,
    private val scrollState: X_2,
    private val snackbarHostState: T_2,
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        with(scope) {
            effect(viewModel, onNavigation)
            effect(viewModel, onSnackBar)
            // The explicit parameter type on the lambda fixes which effect type this collector
            // handles.
            effect(viewModel) { effect: ReplyEffect.Dismiss ->
                onDismiss(effect)
            }
            // The same scope that runs these collectors is passed into handleKeyboardEffect.
            effect(viewModel) { effect: ReplyEffect.Keyboard ->
                handleKeyboardEffect(
                    effect,
                    lazyListState,
                    pagerState,
                    keyboardController,
                    density,
                    isReplyEnabled,
                    scope,
                    textToolbar,
                    focusRequester,
                    keyboardShown,
                    scrollState,
                )
            }
            // The effect value is ignored; its arrival alone dismisses the snack bar through
            // snackbarHostState.
            effect(viewModel) { _: ReplyEffect.DismissSnackBar ->
                dismissSnackBar(snackbarHostState)
            }
            onLaunch(viewModel) {
                // The ids and baseTime are fixed at construction, so initializing with different
                // ones needs a new instance.
                initialize(hostChatRoomId, chatRoomId, messageId, baseTime)
            }
        }
    }
}
