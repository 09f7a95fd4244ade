/*
 * Click handler that forwards a back press to the view model.
 */
package com.mimeza.fromm.fan.ui.favorite

internal class FavoriteScreenBackLambda(private val viewModel: FavoriteViewModel) :
  () -> Unit {
  override fun invoke() {
    viewModel.onBackClicked()
  }
}
