/*
 * Click handler that forwards a dialog exit to the view model.
 */
package com.mimeza.fromm.fan.ui.favorite

private class FavoriteScreenDialogExitLambda(
  private val viewModel: FavoriteViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.onDialogExitClicked()
  }
}
