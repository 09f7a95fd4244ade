/*
 * Builds the favorites lazy column: an empty leading item, then a sticky header with the search
 * bar and count, then one item holding the whole list.
 */
package com.mimeza.fromm.fan.ui.favorite

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import uistate.StarsUiState

@OptIn(ExperimentalFoundationApi::class)
private class FavoriteContentLazyColumnLambda(
  private val favoriteState: State<StarsUiState>,
  private val modifier: Modifier,
  private val viewModel: FavoriteViewModel,
) : (LazyListScope) -> Unit {
  override fun invoke(listScope: LazyListScope) {
    listScope.item { }

    // Search bar
    listScope.stickyHeader {
      // The header stays pinned while the single list item scrolls beneath it.
      FavoriteContentStickyHeaderLambda(favoriteState, modifier, viewModel)(this)
    }

    listScope.item { FavoriteContentItemLambda(favoriteState, modifier, viewModel)(this) }
  }
}
