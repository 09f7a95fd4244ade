/*
 * Updates the local field text first, then passes the same text to the view model.
 */
package com.mimeza.fromm.fan.ui.favorite

private class SearchTextFieldChangeLambda(
  private val setText: (String) -> Unit,
  private val viewModel: FavoriteViewModel,
) : (String) -> Unit {
  override fun invoke(newText: String) {
    setText(newText)
    viewModel.textChange(newText)
  }
}
