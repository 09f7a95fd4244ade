/*
 * Renders SearchTextField for the held view model as composable content.
 */
package com.mimeza.fromm.fan.ui.favorite

import androidx.compose.runtime.Composable

private class SearchTextFieldContentLambda(private val viewModel: FavoriteViewModel) {
  @Composable
  operator fun invoke() = SearchTextField(viewModel)
}
