/*
 * Runs once with a coroutine scope: two coroutines collect the view model's effect flow, one
 * sending navigation effects to onNavigation and one sending ChatRoomNameError to onFinish. A
 * third sends the create action with the room id and name. Each filter checks the type before the
 * lambda casts it, so those casts cannot fail.
 */
package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 화면 진입 시 이펙트 수집, 초기화 액션 전달, 포커스 처리.
 */
class ChatRoomNameEffects(
    private val viewModel: ChatRoomNameViewModel,
    private val onNavigation: (ChatRoomNameEffect.Navigation) -> Unit,
    private val chatRoomId: String,
    private val chatRoomName: String,
    private val focusManager: androidx.compose.ui.focus.m_2,
    private val onFinish: (ChatRoomNameError) -> Unit,
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {

        // When this is called on the main thread, Main.immediate starts each coroutine at once, so
        // both collectors are already subscribed before the create action goes out.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(
                NavigationEventFilter(FlowCollector { onNavigation(it as ChatRoomNameEffect.Navigation) })
            )
        }

        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(
                ActionEventFilter(FlowCollector { onFinish(it as ChatRoomNameError) })
            )
        }

        scope.launch(Dispatchers.Main.immediate) {
            viewModel.action(
                ChatRoomNameOnCreateAction(chatRoomId, chatRoomName)
            )
        }

        androidx.compose.ui.focus.m_2.c(focusManager)
    }
}
