/*
 * Click callback dispatching DismissClicked, which emits navigation carrying the state's birthday.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

private class EditBirthdayDismissClick(
    private val viewModel: EditBirthdayViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.dispatch(EditBirthdayAction.DismissClicked)
}
