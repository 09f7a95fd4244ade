/*
 * Wires a chat background screen to its view model inside a coroutine scope. Four collectors route
 * effects to navigation, to a general handler that also gets the view model, to a
 * context-and-dismiss handler and to a lifecycle observer. After that, a create action carries the
 * host chat room id to the view model.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background

import android.content.Context
import androidx.activity.compose.h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ChatBackgroundLifecycleHandler(
    private val viewModel: ChatBackgroundViewModel,
    private val navigationHandler: (ChatBackgroundEffect.Navigation) -> Unit,
    private val hostChatRoomId: String,
    private val effectHandler: (ChatBackgroundEffect) -> Unit,
    private val context: Context,
    private val dismissHandler: (Boolean?) -> Unit,
    private val lifecycleObserver: h_2
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main.immediate) { viewModel.handleEffectWith(navigationHandler) }
        scope.launch(Dispatchers.Main.immediate) { viewModel.handleEffectWith(effectHandler, viewModel) }
        scope.launch(Dispatchers.Main.immediate) { viewModel.handleEffectWith(context, dismissHandler) }
        scope.launch(Dispatchers.Main.immediate) { viewModel.handleEffectWith(lifecycleObserver) }

        // This step is launched, so the action may suspend. When called on the main thread,
        // Main.immediate starts it only after each collector above has reached its first
        // suspension.
        scope.launch(Dispatchers.Main.immediate) { viewModel.action(OnCreateAction(hostChatRoomId)) }
    }
}
