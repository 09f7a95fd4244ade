/*
 * Queues a UiEvent of type 2 without suspending; the result of trySend is ignored.
 */
package com.mimeza.fromm.common.compose

fun CommonUiComposeViewModel.activityBaseViewBackEvent() {
    uiEvents.trySend(
        UiEvent(
            type = 2
        )
    )
}
