package com.mimeza.fromm.feature.frienddetail.goodbye

/**
 * Click callback that sends CancelGoodbye; it takes no arguments and carries no state.
 */
private class CancelGoodbyeClick(private val onAction: (SelectGoodbyeAction) -> Unit) :
    () -> Unit {
    override fun invoke() = onAction(CancelGoodbye)
}
