/*
 * Dismiss callback sending the Loading action, which reduces state to ShowSuccess.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

private class EditBirthdayDialogDismiss(
    private val onAction: (EditBirthdayAction) -> Unit,
) : () -> Unit {
    override fun invoke() = onAction(EditBirthdayAction.Loading)
}
