package com.mimeza.fromm.feature.frienddetail.goodbye

/**
 * Click callback that sends SubmitAction; it carries no friend or selection data.
 */
private class SubmitGoodbyeClick(private val onAction: (GoodbyeAction) -> Unit) :
    () -> Unit {
    override fun invoke() = onAction(SubmitAction)
}
