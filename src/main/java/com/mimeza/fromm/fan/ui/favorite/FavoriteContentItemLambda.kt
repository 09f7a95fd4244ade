/*
 * Renders FavoriteList from the stars and query in the current state, and sends each tap to the
 * view model by item id.
 */
package com.mimeza.fromm.fan.ui.favorite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import uistate.StarsUiState

internal class FavoriteContentItemLambda(
  private val favoriteState: State<StarsUiState>,
  private val modifier: Modifier,
  private val viewModel: FavoriteViewModel,
) {
  /**
   * Reads favoriteState.value during composition, so a new state value recomposes the list.
   */
  @Composable
  operator fun invoke(itemScope: LazyItemScope) =
    FavoriteList(
      modifier,
      favoriteState.value.stars,
      favoriteState.value.query,
      FavoriteContentItemClickLambda(viewModel),
    )
}
