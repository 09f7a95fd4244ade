/*
 * Supplies the contents of a button row in the phone editor: the stored country code string, a
 * spacer sized by a 4.0F modifier, then a dropdown arrow icon, all colored from AppTheme. When the
 * change mask allows it and the composer is skipping, nothing is emitted and it jumps to the group
 * end instead.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.common.compose.theme.AppTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.U_2
import androidx.compose.material3.J_2
import androidx.compose.material3.q_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import resource.PainterLoader

internal class PhoneEditViewCountryCodeButton(
  private val phoneCountryCodeNumber: String,
) : Function3<RowScope, Composer, Int, Unit> {

  override operator fun invoke(
    `$this$Button`: RowScope,
    composer: Composer,
    `$changed`: Int,
  ) {
    // Nothing to redraw when the inputs are unchanged and the composer may skip.
    if ((`$changed` and 0x51) == 16 && composer.skipping) {
      // Example: a `$changed` of 16 masks to 16, so it skips when the composer allows it; a value
      // of 17 masks to 17 and falls through to emitting content.
      composer.skipToGroupEnd()
    } else {
      // This check and the one at the end share one condition, so the opening and closing calls
      // always run together or not at all; keep them paired.
      if (m_2.L()) {
        m_2.c0("com.mimeza.fromm.feature.fan.profile.mine.view.PhoneEditView.<anonymous>.<anonymous>.<anonymous> (PhoneEditView.kt:99)")
      }
      // The country code string is styled with the theme text color and the button label
      // typography.
      J_2.b(phoneCountryCodeNumber, U_2.n(Modifier), AppTheme.colors(0,
          composer).textColor(), 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.f_2(3), 0L, 0, false, 0,
          0, null, AppTheme.typography(0, composer).buttonLabel, composer, 48, 0, 65016)
      // Placed between the code and the icon, using a 4.0F modifier.
      androidx.compose.foundation.layout.h_2.c(U_2.j(Modifier, 4.0F), composer, 6)
      // The dropdown drawable is loaded through PainterLoader and given a fixed 24 by 24 modifier
      // and the theme icon tint.
      q_2.a(PainterLoader.load(R.drawable.ic_24_arrow_dropdown_outlined, composer, 0), null,
          U_2.h(Modifier, 24.0F, 24.0F), AppTheme.colors(0, composer).iconTint(),
          composer, 440, 0)
      if (m_2.L()) {
        m_2.b0()
      }
    }
  }
}
