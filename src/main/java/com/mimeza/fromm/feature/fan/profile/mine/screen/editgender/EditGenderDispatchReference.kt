/*
 * Wraps a view model as an action callback that forwards every action unchanged to its dispatch.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editgender

internal class EditGenderDispatchReference(
  private val viewModel: EditGenderViewModel,
) : (EditGenderAction) -> Unit {
  /**
   * `viewModel::dispatch` 참조.
   */
  override fun invoke(action: EditGenderAction) {
    viewModel.dispatch(action)
  }
}
