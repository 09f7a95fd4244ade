/*
 * Turns one callback value into a single view-model dispatch, and the fixed caseId decides how the
 * value is cast and which event is sent.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import kotlinx.coroutines.CoroutineScope

// Shared by several screen callbacks; caseId selects the event that is dispatched to the view model.
class LifecycleEventMapper(
    val target: FanChatRoomViewModel,
    val caseId: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (caseId) {
            // true dispatches ChatBannerShown and false dispatches ChatBannerHidden.
            0 -> if (value as Boolean) target.dispatch(ChatBannerShown) else target.dispatch(ChatBannerHidden)
            1 -> {
                // The cast only checks the type, since the scope itself is never used, and a value
                // of the wrong type throws ClassCastException.
                value as CoroutineScope
                target.dispatch(ScreenResumed)
            }

            2 -> {
                value as CoroutineScope
                target.dispatch(ScreenPaused)
            }

            3 -> {
                value as CoroutineScope
                target.dispatch(ScreenStopped)
            }

            4 -> {
                value as CoroutineScope
                target.dispatch(ScreenDestroyed)
            }

            5 -> {
                value as Throwable
                target.dispatch(ErrorEvent)
            }

            else -> {
                // Any other caseId, such as 6 or -1, forwards the value itself as the event.
                val event = value as ChatRoomEvent
                target.dispatch(event)
            }
        }
    }
}
