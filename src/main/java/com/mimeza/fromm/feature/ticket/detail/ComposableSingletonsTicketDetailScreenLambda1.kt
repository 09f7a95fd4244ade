/*
 * Draws a back icon tinted with the theme's iconTint from LocalFrommColors. It follows the same
 * rule as the close icon: the body runs unless the flags mask to 2 and A() returns true, in which
 * case N() is called. Each m_2.c0 is matched by a later m_2.b0 when m_2.L() is true.
 */
package com.mimeza.fromm.feature.ticket.detail

import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import androidx.compose.material3.q_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.m_2
import palette.FrommColors
import com.mimeza.fromm.R
import resources.PainterResources

internal object ComposableSingletonsTicketDetailScreenLambda1 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // For example, i = 6 masks with 11 to 2, so drawing depends on A(), while i = 7 masks to 3
        // and always draws.
        if (i and 11 != 2 || !(composer as ComposerImpl).A()) {
            if (m_2.L()) {
                m_2.c0(
                    "com.mimeza.fromm.feature.ticket.detail.ComposableSingletons\$TicketDetailScreenKt.lambda-1.<anonymous> (TicketDetailScreen.kt:231)"
                )
            }
            val back = PainterResources.painterResource(R.drawable.ic_navigation_back_thin, composer, 0)
            // Reads the current theme colors from the composition.
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            // The cast requires the value from LocalFrommColors to be a FrommColors, or it throws.
            val themeColors = (composer as ComposerImpl).l(LocalFrommColors) as FrommColors
            if (m_2.L()) {
                m_2.b0()
            }
            // "back" is passed with the painter and the tint, and 56 and 4 are passed as given.
            q_2.a(
                back,
                "back",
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
