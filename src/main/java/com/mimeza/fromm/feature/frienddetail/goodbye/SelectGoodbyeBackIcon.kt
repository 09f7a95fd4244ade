/*
 * Draws a back arrow from the ic_arrow_left drawable, labelled "back" and tinted with the theme's
 * iconTint color. The modifier, painter and colors are gathered first, then handed together with
 * the composer to one icon call.
 */
package com.mimeza.fromm.feature.frienddetail.goodbye

import androidx.compose.foundation.layout.U_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import res.PainterLoader

internal object SelectGoodbyeBackIcon: (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed and 0xb) == 2 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.feature.frienddetail.goodbye.ComposableSingletons\$SelectGoodbyeScreenKt.lambda-1.<anonymous> (SelectGoodbyeScreen.kt:122)")
            }
            val modifier = U_2.h(
                androidx.compose.ui.l_2.a,
                24f,
                24f,
            )
            // The load takes the composer as an argument, so it has to stay inside invoke rather
            // than move to a field of the object.
            val painter = PainterLoader.load(
                com.mimeza.fromm.ui.R.drawable.ic_arrow_left,
                composer,
                0,
            )
            // This pair is nested inside the outer pair opened above, so its closing call must run
            // before the outer closing call at the end.
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            val colors = (composer as l_2).l(LocalFrommColors)
            if (m_2.L()) {
                m_2.b0()
            }
            androidx.compose.material3.q_2.a(
                painter,
                "back",
                modifier,
                colors.iconTint,
                composer,
                440,
                0,
            )
            if (m_2.L()) {
                m_2.b0()
            }
        }
    }
}
