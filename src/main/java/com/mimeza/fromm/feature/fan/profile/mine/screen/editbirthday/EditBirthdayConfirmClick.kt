/*
 * Click callback dispatching ConfirmClicked, which reduces the state to CancelLoading.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

private class EditBirthdayConfirmClick(
    private val viewModel: EditBirthdayViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(EditBirthdayAction.ConfirmClicked)
    }
}
