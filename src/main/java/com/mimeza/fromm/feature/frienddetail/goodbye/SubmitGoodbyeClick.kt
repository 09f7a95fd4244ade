package com.mimeza.fromm.feature.frienddetail.goodbye

/**
 * Click callback that sends SubmitGoodbye; it carries no friend or selection data.
 */
private class SubmitGoodbyeClick(private val onAction: (SelectGoodbyeAction) -> Unit) :
    () -> Unit {
    override fun invoke() = onAction(SubmitGoodbye)
}
