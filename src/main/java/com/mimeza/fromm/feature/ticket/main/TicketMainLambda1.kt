/*
 * Renders one fixed icon as a two-argument composable lambda taking the composer and the changed
 * flags. It loads a painter from a fixed resource id and passes it, with colors.iconTint from
 * LocalFrommColors, to q_2.a. Because it is a singleton object, every use shares one instance.
 */
package com.mimeza.fromm.feature.ticket.main

import androidx.compose.material3.q_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import palette.FrommColors
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import kotlin.jvm.internal.Lambda
import painters.PainterLoader

internal object TicketMainLambda1 : Lambda<Unit>(2), Function2<h_2, Int, Unit> {

    /**
     * Example: when changed is 2, changed and 0xb is 2, so the body may be skipped; when changed
     * is 3, the result is 3, so the icon is drawn again.
     */
    override fun invoke(composer: h_2, changed: Int) {
        // Skip to the end of the group when nothing changed and skipping is allowed.
        if ((changed and 0xb) == 2 && (composer as l_2).A()) {
            composer.N()
        } else {
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.feature.ticket.main.ComposableSingletons\$TicketMainScreenKt.lambda-1.<anonymous> (TicketMainScreen.kt:63)")
            }
            val painter = PainterLoader.load(2131231137, composer, 0)
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            val colors: FrommColors = (composer as l_2).l(LocalFrommColors)
            // Both b0 calls are guarded by m_2.L(), as the c0 calls are. This first one closes the
            // color lookup, and the later one closes the lambda.
            if (m_2.L()) {
                m_2.b0()
            }
            q_2.a(painter, null, null, colors.iconTint, composer, 56, 4)
            if (m_2.L()) {
                m_2.b0()
            }
        }
    }
}
