/*
 * Holds a composable lambda that, outside the skip branch, loads an icon painter by resource id,
 * reads FrommColors through LocalFrommColors, and passes the painter, a null label, a 24 by 24
 * modifier and colors.iconTint to q_2.a.
 */
package com.mimeza.fromm.feature.favorite

import androidx.compose.foundation.layout.U_2
import androidx.compose.material3.q_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import palette.FrommColors
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import res.PainterLoader

/**
 * Skipping needs changed masked with 0b1011 to equal 2 and A() to be true: changed = 6 gives 2 and
 * may skip, while changed = 7 gives 3 and draws.
 */
internal val FavoriteScreenBackIcon: (h_2, Int) -> Unit = { composer, changed ->
    if ((changed and 0b1011) == 2 && (composer as l_2).A()) {
        (composer as l_2).N()
    } else {
        if (m_2.L()) {
            m_2.c0(
                "com.mimeza.fromm.feature.favorite.ComposableSingletons\$FavoriteScreenKt.lambda-1.<anonymous> (FavoriteScreen.kt:158)",
            )
        }
        val modifier = U_2.h(androidx.compose.ui.l_2.a, 24f, 24f)
        // drawable resource id of the icon
        val painter = PainterLoader.load(2131231164, composer, 0)
        if (m_2.L()) {
            m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
        }
        val colors = (composer as l_2).l(LocalFrommColors) as FrommColors
        if (m_2.L()) {
            m_2.b0()
        }
        // Passes null where the settings back icon passes "back".
        q_2.a(
            painter,
            null,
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
