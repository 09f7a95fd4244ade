/*
 * Issues the same UpcomingGoodbyeFriendSection call as UpcomingGoodbyeFriendSectionRender, built
 * from the stored list, ticket and callback. It uses the supplied Composer and disregards its
 * flags.
 */
package com.mimeza.fromm.feature.frienddetail.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class UpcomingGoodbyeFriendSectionRetryRender(
  private val upcomingGoodbyeFriends: List<FriendEntry>,
  private val purchaseTicket: TicketInfo,
  private val onClickChangeGoodbyeFriend: () -> Unit,
  private val changed: Int,
) : (Composer, Int) -> Unit {
  /**
   * OR with 1 leaves odd masks alone and raises even ones by one, so 0 becomes 1.
   */
  override fun invoke(composer: Composer, flags: Int) = UpcomingGoodbyeFriendSection(
    upcomingGoodbyeFriends = upcomingGoodbyeFriends,
    purchaseTicket = purchaseTicket,
    onClickChangeGoodbyeFriend = onClickChangeGoodbyeFriend,
    composer = composer,
    changed = updateChangedFlags(changed or 1),
  )
}
