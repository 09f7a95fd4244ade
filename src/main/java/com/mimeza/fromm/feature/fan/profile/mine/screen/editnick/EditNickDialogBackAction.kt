/*
 * Zero-argument callback that hands ClickBack to the supplied action handler rather than to a view
 * model.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editnick

internal class EditNickDialogBackAction(private val onAction: (EditNickAction) -> Unit) : () -> Unit {
    override fun invoke() {
        return onAction(ClickBack)
    }
}
