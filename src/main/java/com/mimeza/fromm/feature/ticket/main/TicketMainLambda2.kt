/*
 * Renders the screen's title text as a singleton two-argument composable lambda. It loads a string
 * resource, then reads titleStyle from LocalFrommTypography and textColor from LocalFrommColors.
 * It passes all three to J_2.b. Each theme lookup sits inside its own c0/b0 pair, and each pair is
 * guarded by m_2.L().
 */
package com.mimeza.fromm.feature.ticket.main

import androidx.compose.material3.J_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.x_2
import palette.FrommColors
import com.mimeza.fromm.common.compose.theme.FrommTypography
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.common.compose.theme.LocalFrommTypography
import kotlin.jvm.internal.Lambda
import strings.StringLoader

internal object TicketMainLambda2 : Lambda<Unit>(2), Function2<h_2, Int, Unit> {

    /**
     * Example: when changed is 10, changed and 0xb is 2, so the body may be skipped; when changed
     * is 0, the result is 0, so the text is rendered.
     */
    override fun invoke(composer: h_2, changed: Int) {
        // Skip to the end of the group when nothing changed and skipping is allowed.
        if ((changed and 0xb) == 2 && (composer as l_2).A()) {
            composer.N()
        } else {
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.feature.ticket.main.ComposableSingletons\$TicketMainScreenKt.lambda-2.<anonymous> (TicketMainScreen.kt:73)")
            }
            val text = StringLoader.load(2132018304, composer, 0)
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-typography> (FrommTheme.kt:21)")
            }
            // The composer is cast once, and the cast value is used for both theme lookups.
            val composerImpl = composer as l_2
            val typography: FrommTypography = composerImpl.l(LocalFrommTypography)
            if (m_2.L()) {
                m_2.b0()
            }
            // Only titleStyle is taken from the typography, and no other style reaches J_2.b.
            val titleStyle: x_2 = typography.titleStyle
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            val colors: FrommColors = composerImpl.l(LocalFrommColors)
            if (m_2.L()) {
                m_2.b0()
            }
            // Only text, colors.textColor and titleStyle carry values. The other arguments are
            // null, zero or false, and 65530 is the last flag word.
            J_2.b(text, null, colors.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
            // This call closes the section that c0 opened at the top of the else branch.
            if (m_2.L()) {
                m_2.b0()
            }
        }
    }
}
