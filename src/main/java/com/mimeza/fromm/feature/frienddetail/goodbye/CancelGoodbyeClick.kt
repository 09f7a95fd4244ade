package com.mimeza.fromm.feature.frienddetail.goodbye

/**
 * Click callback that sends CloseAction; it takes no arguments and carries no state.
 */
private class CancelGoodbyeClick(private val onAction: (GoodbyeAction) -> Unit) :
    () -> Unit {
    override fun invoke() = onAction(CloseAction)
}
