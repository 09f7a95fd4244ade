/*
 * Fills a lazy grid with one FriendCard cell per friend, followed by clickable empty slots. One
 * FriendItemContent is shared by all friend cells, and one empty-slot renderer by all slots.
 */
package com.mimeza.fromm.feature.frienddetail.main

import androidx.compose.foundation.lazy.grid.LazyGridScope
import kotlin.math.max

internal class MyFrommFriendGrid(
  private val friends: List<FriendEntry>,
  private val slotCount: Int,
  private val onClickProfile: (String) -> Unit,
  private val onClickSlot: () -> Unit,
) : (LazyGridScope) -> Unit {
  override fun invoke(grid: LazyGridScope) {
    val friendItem = FriendItemContent(onClickProfile, friends)
    // Friend cells get no keys and no spans, and NullContentType makes every content type null.
    grid.items(
      count = friends.size,
      key = null,
      span = null,
      contentType = FriendItemContentType(NullContentType, friends),
      itemContent = { index -> friendItem(this, index) },
    )
    // Remaining free slots up to slotCount are shown as empty slots.
    val emptySlot = MyFrommFriendSectionEmptySlot(onClickSlot)
    // max keeps the count from going negative: slotCount 5 with 3 friends gives 2 slots, and with
    // 7 friends gives 0.
    grid.items(count = max(slotCount - friends.size, 0)) { index -> emptySlot(this, index) }
  }
}
