/*
 * Renders a FriendSlot wired to onClickSlot, so every cell gets the same slot and callback
 * whatever its index.
 */
package com.mimeza.fromm.feature.frienddetail.main

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.mimeza.fromm.feature.frienddetail.view.FriendSlot

internal class MyFrommFriendSectionEmptySlot(private val onClickSlot: () -> Unit) {
  @Composable
  operator fun invoke(scope: LazyGridItemScope, index: Int) {
    FriendSlot(onClick = onClickSlot)
  }
}
