/*
 * Captures a modifier and view model and renders FavoriteContent with them when invoked as
 * composable content.
 */
package com.mimeza.fromm.fan.ui.favorite

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class FavoriteContentContentLambda(
  private val modifier: Modifier,
  private val viewModel: FavoriteViewModel,
) {
  @Composable
  operator fun invoke() = FavoriteContent(modifier, viewModel)
}
