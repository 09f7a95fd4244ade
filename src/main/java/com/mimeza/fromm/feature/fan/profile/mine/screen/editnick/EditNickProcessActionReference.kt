/*
 * Adapts the view model's onAction into an (EditNickAction) -> Unit value, forwarding each action
 * unchanged.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editnick

internal class EditNickProcessActionReference(private val viewModel: EditNickViewModel) : (EditNickAction) -> Unit {
    override fun invoke(p1: EditNickAction) {
        return viewModel.onAction(p1)
    }
}
