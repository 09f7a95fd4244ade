/*
 * Sends ClickSubmit straight to the view model, leaving focus and keyboard untouched.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editnick

internal class EditNickSubmitAction(private val viewModel: EditNickViewModel) : () -> Unit {
    override fun invoke() {
        return viewModel.onAction(ClickSubmit)
    }
}
