/*
 * Click callback dispatching DismissClicked, the same action EditBirthdayDismissClick sends.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

private class EditBirthdayResetClick(
    private val viewModel: EditBirthdayViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.dispatch(EditBirthdayAction.DismissClicked)
}
