/*
 * The fragment variant sends the same type 2 UiEvent and also ignores the outcome of trySend.
 */
package com.mimeza.fromm.common.compose

fun CommonUiComposeViewModel.fragmentBaseViewBackEvent() {
    uiEvents.trySend(
        UiEvent(
            type = 2
        )
    )
}
