/*
 * Replays a TicketInfoSection call for the stored ticket and unsubscribe callback against the
 * given Composer. Its flags are ignored, and bit 0 of changed is set, so 10 becomes 11.
 */
package com.mimeza.fromm.feature.frienddetail.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class TicketInfoSectionRender(
  private val purchaseTicket: TicketInfo,
  private val onClickUnsubscribe: () -> Unit,
  private val changed: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, flags: Int) = TicketInfoSection(
    purchaseTicket = purchaseTicket,
    onClickUnsubscribe = onClickUnsubscribe,
    composer = composer,
    changed = updateChangedFlags(changed or 1),
  )
}
