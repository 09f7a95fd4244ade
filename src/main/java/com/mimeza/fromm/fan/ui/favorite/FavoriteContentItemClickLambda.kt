/*
 * Turns a tapped favorite item into a view model call that carries only the item's id.
 */
package com.mimeza.fromm.fan.ui.favorite

import model.FavoriteItem

internal class FavoriteContentItemClickLambda(
  private val viewModel: FavoriteViewModel,
) : (FavoriteItem) -> Unit {
  override fun invoke(item: FavoriteItem) {
    viewModel.itemClicked(item.id)
  }
}
