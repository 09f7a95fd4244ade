/*
 * Replays a TicketInfoDetailItem call with the stored title, content and text style against the
 * given Composer. default passes through as stored, while changed gets bit 0 set, so 6 becomes 7.
 */
package com.mimeza.fromm.feature.frienddetail.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.TextStyle

internal class TicketInfoDetailItemRender(
  private val title: String,
  private val content: String,
  private val contentStyle: TextStyle,
  private val changed: Int,
  private val default: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, flags: Int) = TicketInfoDetailItem(
    title = title,
    content = content,
    contentStyle = contentStyle,
    composer = composer,
    changed = updateChangedFlags(changed or 1),
    default = default,
  )
}
