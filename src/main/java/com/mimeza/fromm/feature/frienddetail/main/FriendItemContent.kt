/*
 * Draws one friend grid cell by looking up the entry at the given index and showing its name,
 * image and subtitle in a FriendCard. A click on that card reports the entry's profile id.
 */
package com.mimeza.fromm.feature.frienddetail.main

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.mimeza.fromm.feature.frienddetail.view.FriendCard

internal class FriendItemContent(
  private val onClickProfile: (String) -> Unit,
  private val items: List<FriendEntry>,
) {
  @Composable
  operator fun invoke(scope: LazyGridItemScope, index: Int) {
    // The index must lie within items; an index out of range throws.
    val item = items[index]
    FriendCard(
      title = item.profile.name,
      imageUrl = item.profile.imageUrl,
      badge = item.subtitle,
      onClick = FriendProfileClick(onClickProfile, item)
    )
  }
}
