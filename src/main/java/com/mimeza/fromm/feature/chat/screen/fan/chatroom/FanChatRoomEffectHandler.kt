package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the view-model effect collector for one chat room screen, then the initial room
 * dispatch.
 */
class FanChatRoomEffectHandler(
    val viewModel: FanChatRoomViewModel,
    val onNavigation: (NavigationRoute) -> Unit,
    val onSnackBar: (SnackBarModel) -> Any?,
    val onPlatform: (PlatformAction) -> Any?,
    val roomId: String,
    val userId: String,
    val listState: LazyListState,
) : (CoroutineScope) -> Unit {
    /**
     * The collector runs in its own coroutine and stops when scope is cancelled.
     */
    override fun invoke(scope: CoroutineScope) {
        // Every collector runs on the main dispatcher without an extra redispatch.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects.collect { effect ->
                when (effect) {
                    is FanChatRoomEffect.Navigation -> onNavigation(effect.route)
                    is FanChatRoomEffect.SnackBar -> onSnackBar(effect.message)
                    is FanChatRoomEffect.Platform -> onPlatform(effect.action)
                    is FanChatRoomEffect.ScrollTo -> listState.animateScrollToItem(effect.index)
                }
            }
        }
        // Launched after the collector, so on the main thread it has already started when
        // InitRoom is dispatched.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.dispatch(InitRoom(roomId, userId))
        }
    }
}
