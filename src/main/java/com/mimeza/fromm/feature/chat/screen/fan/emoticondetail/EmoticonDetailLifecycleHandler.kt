/*
 * Starts a screen's work inside a given coroutine scope. It launches three collectors that route
 * view-model effects to a general handler, a context-and-dismiss handler and a navigation handler.
 * Then it sends an intent carrying the host chat room id and emoticon item id.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EmoticonDetailLifecycleHandler(
    private val viewModel: EmoticonDetailViewModel,
    private val navigationHandler: (EmoticonDetailEffect.Navigation) -> Unit,
    private val hostChatRoomId: String,
    private val emoticonItemId: String,
    private val effectHandler: (EmoticonDetailEffect) -> Unit,
    private val context: Context,
    private val dismissHandler: (Boolean?) -> Unit,
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        // When invoke runs on the main thread, Dispatchers.Main.immediate starts each collector at
        // once, up to its first suspension, so all three are collecting before the intent below is
        // sent.
        scope.launch(Dispatchers.Main.immediate) { viewModel.handleEffectWith(effectHandler) }
        scope.launch(Dispatchers.Main.immediate) { viewModel.handleEffectWith(context, dismissHandler) }
        scope.launch(Dispatchers.Main.immediate) { viewModel.handleEffectWith(navigationHandler) }

        // This is sent directly rather than launched; the collectors above belong to scope and end
        // when it is cancelled.
        viewModel.sendIntent(
            EmoticonDetailViewModel.EmoticonDetailIntent.ApiClient(
                hostChatRoomId,
                emoticonItemId,
            )
        )
    }
}
