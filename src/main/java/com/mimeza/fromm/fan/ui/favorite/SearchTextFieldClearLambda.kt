/*
 * Clears the search: it empties the local text, then sends an empty string to textChange.
 */
package com.mimeza.fromm.fan.ui.favorite

internal class SearchTextFieldClearLambda(
  private val setText: (String) -> Unit,
  private val viewModel: FavoriteViewModel,
) : () -> Unit {
  override fun invoke() {
    setText("")
    viewModel.textChange("")
  }
}
