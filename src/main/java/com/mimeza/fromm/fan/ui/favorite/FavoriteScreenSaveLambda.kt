/*
 * Click handler that tells the view model that save was clicked.
 */
package com.mimeza.fromm.fan.ui.favorite

internal class FavoriteScreenSaveLambda(private val viewModel: FavoriteViewModel) :
  () -> Unit {
  override fun invoke() {
    viewModel.saveClicked()
  }
}
