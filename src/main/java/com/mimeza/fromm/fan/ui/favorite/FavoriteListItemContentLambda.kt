/*
 * Pairs one favorite item with its check callback and renders FavoriteListItem with both when
 * invoked.
 */
package com.mimeza.fromm.fan.ui.favorite

import androidx.compose.runtime.Composable
import model.FavoriteItem

private class FavoriteListItemContentLambda(
  private val item: FavoriteItem,
  private val onCheckedChange: (FavoriteItem) -> Unit,
) {
  @Composable
  operator fun invoke() = FavoriteListItem(item, onCheckedChange)
}
