/*
 * A fixed Composer block that either skips or calls d_2.d with U_2.a, 1f, the theme's dividerColor
 * and the constants 54 and 0.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.foundation.layout.U_2
import androidx.compose.material3.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.l_2
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

internal object MediaBoxTabContent : Function2<Composer, Int, Unit> {

    /**
     * The mask 11 keeps bits 0, 1 and 3. A p2 of 2 or 6 gives 2, so skipping is possible; a p2 of
     * 3 gives 3, so the else branch runs.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((p2 and 11) == 2 && (p1 as l_2).A()) {
            p1.N()
        } else {
            d_2.d(
                U_2.a,
                1f,
                (p1 as l_2).l(LocalFrommColors).dividerColor,
                p1,
                54,
                0
            )
        }
    }
}
