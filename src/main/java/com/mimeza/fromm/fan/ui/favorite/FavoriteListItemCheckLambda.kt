/*
 * Binds one item to a check callback so it can serve as a no-argument click handler.
 */
package com.mimeza.fromm.fan.ui.favorite

import model.FavoriteItem

private class FavoriteListItemCheckLambda(
  private val onCheckedChange: (FavoriteItem) -> Unit,
  private val item: FavoriteItem,
) : () -> Unit {
  override fun invoke() = onCheckedChange(item)
}
