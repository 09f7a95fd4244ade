/*
 * Holds a composable lambda that, outside the skip branch, loads the back icon painter by resource
 * id, reads FrommColors through LocalFrommColors, and passes the painter, the string "back", a 24
 * by 24 modifier and colors.iconTint to q_2.a.
 */
package com.mimeza.fromm.feature.fan.settings.view

import androidx.compose.foundation.layout.U_2
import androidx.compose.material3.q_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import palette.FrommColors
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import res.PainterLoader

/**
 * The skip test masks changed with 0b1011 and also needs A() to be true: changed = 2 gives 2 and
 * may skip, while changed = 3 gives 3 and always draws.
 */
internal val SettingsDefaultTopBarBackIcon: (h_2, Int) -> Unit = { composer, changed ->
    if ((changed and 0b1011) == 2 && (composer as l_2).A()) {
        (composer as l_2).N()
    } else {
        if (m_2.L()) {
            m_2.c0(
                "com.mimeza.fromm.feature.fan.settings.view.ComposableSingletons\$SettingsDefaultTopBarKt.lambda-1.<anonymous> (SettingsDefaultTopBar.kt:26)",
            )
        }
        val modifier = U_2.h(androidx.compose.ui.l_2.a, 24f, 24f)
        // drawable resource id of the back icon
        val painter = PainterLoader.load(2131231062, composer, 0)
        if (m_2.L()) {
            m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
        }
        // A value that is not a FrommColors makes this cast throw ClassCastException.
        val colors = (composer as l_2).l(LocalFrommColors) as FrommColors
        if (m_2.L()) {
            m_2.b0()
        }
        q_2.a(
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
