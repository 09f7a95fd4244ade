/*
 * Text callback dispatching TextChanged with the new text and its start and end values unchanged.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

private class EditBirthdayTextChange(
    private val viewModel: EditBirthdayViewModel,
) : (String, Int, Int) -> Unit {
    override fun invoke(p1: String, p2: Int, p3: Int) = viewModel.dispatch(EditBirthdayAction.TextChanged(p1, p2, p3))
}
