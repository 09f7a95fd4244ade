/*
 * Draws a close icon tinted with the theme's iconTint, taking the colors from LocalFrommColors in
 * the current composition. The body runs unless the flags mask to 2 and the composer's A() returns
 * true; in that case the composer's N() is called instead. When m_2.L() is true, each m_2.c0 call
 * with a label is matched by a later m_2.b0, so these begin and end calls must stay paired.
 */
package com.mimeza.fromm.feature.ticket.benefit

import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import androidx.compose.material3.q_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.m_2
import palette.FrommColors
import com.mimeza.fromm.R
import resources.PainterResources

internal object ComposableSingletonsTicketBenefitScreenLambda1 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // (i and 11) != 2 runs the body outright for i = 0 or i = 3, which mask to 0 and 3, while
        // i = 2 masks to 2 and leaves the choice to A().
        if (i and 11 != 2 || !(composer as ComposerImpl).A()) {
            if (m_2.L()) {
                m_2.c0(
                    "com.mimeza.fromm.feature.ticket.benefit.ComposableSingletons\$TicketBenefitScreenKt.lambda-1.<anonymous> (TicketBenefitScreen.kt:53)"
                )
            }
            // The painter is loaded before the colors are read, and both are passed to q_2.a
            // below.
            val close = PainterResources.painterResource(R.drawable.ic_navigation_close_thin, composer, 0)
            // Reads the current theme colors from the composition.
            if (m_2.L()) {
                // This inner c0 and b0 pair wraps only the color read and sits inside the outer
                // pair opened above.
                m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            // The value from LocalFrommColors must be a FrommColors, or the cast throws.
            val themeColors = (composer as ComposerImpl).l(LocalFrommColors) as FrommColors
            if (m_2.L()) {
                m_2.b0()
            }
            // "close" is passed together with the painter and the tint, and 56 and 4 are passed as
            // given.
            q_2.a(
                close,
                "close",
                null,
                themeColors.iconTint,
                composer,
                56,
                4,
            )
            if (m_2.L()) {
                m_2.b0()
            }
        } else {
            (composer as ComposerImpl).N()
        }
    }
}
