/*
 * Holds one set of FriendDetailScreenContent arguments and replays that call against whatever
 * Composer it is given. The incoming flags are ignored, and default is passed through exactly as
 * stored.
 */
package com.mimeza.fromm.feature.frienddetail.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class FriendDetailScreenContentRender(
  private val modifier: Modifier,
  private val purchaseTicket: TicketInfo,
  private val friends: List<FriendEntry>,
  private val goodbyeFriends: List<FriendEntry>,
  private val onAction: (FriendDetailAction) -> Unit,
  private val changed: Int,
  private val default: Int,
) : (Composer, Int) -> Unit {
  /**
   * Bit 0 of the stored changed mask is set before updateChangedFlags, so a stored 6 goes in as 7.
   */
  override fun invoke(composer: Composer, flags: Int) = FriendDetailScreenContent(
    modifier = modifier,
    purchaseTicket = purchaseTicket,
    friends = friends,
    goodbyeFriends = goodbyeFriends,
    onAction = onAction,
    composer = composer,
    changed = updateChangedFlags(changed or 1),
    default = default,
  )
}
