/*
 * Replays a MyFrommFriendSection call with the stored friends, slot count and click callbacks
 * against the given Composer. The flags argument is ignored.
 */
package com.mimeza.fromm.feature.frienddetail.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class MyFrommFriendSectionRender(
  private val friends: List<FriendEntry>,
  private val slotCount: Int,
  private val onClickProfile: (String) -> Unit,
  private val onClickSlot: () -> Unit,
  private val changed: Int,
) : (Composer, Int) -> Unit {
  /**
   * The stored changed mask gets bit 0 set first, so 4 becomes 5.
   */
  override fun invoke(composer: Composer, flags: Int) = MyFrommFriendSection(
    friends = friends,
    slotCount = slotCount,
    onClickProfile = onClickProfile,
    onClickSlot = onClickSlot,
    composer = composer,
    changed = updateChangedFlags(changed or 1),
  )
}
