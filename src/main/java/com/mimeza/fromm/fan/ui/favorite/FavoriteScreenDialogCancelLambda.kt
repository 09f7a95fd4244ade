/*
 * Click handler that forwards a dialog cancel to the view model.
 */
package com.mimeza.fromm.fan.ui.favorite

private class FavoriteScreenDialogCancelLambda(
  private val viewModel: FavoriteViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.onDialogCancelClicked()
  }
}
