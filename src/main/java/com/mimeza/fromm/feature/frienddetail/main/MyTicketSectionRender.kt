/*
 * Replays a MyTicketSection call for the stored ticket and change callback against the given
 * Composer. Bit 0 of the stored changed mask is set first, so 2 becomes 3.
 */
package com.mimeza.fromm.feature.frienddetail.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class MyTicketSectionRender(
  private val purchaseTicket: TicketInfo,
  private val onClickTicketChange: () -> Unit,
  private val changed: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, flags: Int) = MyTicketSection(
    purchaseTicket = purchaseTicket,
    onClickTicketChange = onClickTicketChange,
    composer = composer,
    changed = updateChangedFlags(changed or 1),
  )
}
