/*
 * Zero-argument callback that sends ClickClose to the given EditNickViewModel when invoked.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editnick

internal class EditNickCloseAction(private val viewModel: EditNickViewModel) : () -> Unit {
    override fun invoke() {
        return viewModel.onAction(ClickClose)
    }
}
