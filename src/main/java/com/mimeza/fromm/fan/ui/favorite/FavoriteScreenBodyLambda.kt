/*
 * Fills the screen body with FavoriteContent on the app background, offset by the padding that the
 * enclosing layout supplies.
 */
package com.mimeza.fromm.fan.ui.favorite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.mimeza.fromm.common.compose.theme.LocalAppColors

private class FavoriteScreenBodyLambda(private val viewModel: FavoriteViewModel) {
  /**
   * The background comes before the padding, so its color also covers the padded margin.
   * fillMaxSize comes last and sizes the content inside that padding.
   */
  @Composable
  operator fun invoke(paddingValues: PaddingValues) =
    FavoriteContent(
      modifier =
        Modifier.background(
          color = LocalAppColors.current.background,
          shape = RectangleShape,
        )
          .padding(paddingValues)
          .fillMaxSize(),
      viewModel = viewModel,
    )
}
