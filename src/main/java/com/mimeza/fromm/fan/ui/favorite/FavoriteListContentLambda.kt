/*
 * Holds the list arguments and the check callback and forwards all four to FavoriteList when
 * invoked as composable content.
 */
package com.mimeza.fromm.fan.ui.favorite

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.FavoriteItem

private class FavoriteListContentLambda(
  private val modifier: Modifier,
  private val stars: List<FavoriteItem>,
  private val query: String,
  private val onCheckedTask: (FavoriteItem) -> Unit,
) {
  @Composable
  operator fun invoke() = FavoriteList(modifier, stars, query, onCheckedTask)
}
