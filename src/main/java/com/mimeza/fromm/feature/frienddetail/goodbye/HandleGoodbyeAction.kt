/*
 * Forwards every GoodbyeAction unchanged to the view model's handleAction and returns its result.
 */
package com.mimeza.fromm.feature.frienddetail.goodbye

private class HandleGoodbyeAction(private val viewModel: SelectGoodbyeViewModel) :
    (GoodbyeAction) -> Unit {
    override fun invoke(action: GoodbyeAction) = viewModel.handleAction(action)
}
