/*
 * Replays a PendingTicketSection call for the stored ticket and cancel-unsubscribe callback
 * against the given Composer, ignoring its flags. Bit 0 of the stored changed mask is set, so 0
 * becomes 1.
 */
package com.mimeza.fromm.feature.frienddetail.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class PendingTicketSectionRender(
  private val purchaseTicket: TicketInfo,
  private val onClickCancelUnsubscribe: () -> Unit,
  private val changed: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, flags: Int) = PendingTicketSection(
    purchaseTicket = purchaseTicket,
    onClickCancelUnsubscribe = onClickCancelUnsubscribe,
    composer = composer,
    changed = updateChangedFlags(changed or 1),
  )
}
