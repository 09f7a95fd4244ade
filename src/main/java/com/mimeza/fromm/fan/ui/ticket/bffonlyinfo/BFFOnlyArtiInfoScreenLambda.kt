/*
 * Passes the icons_close drawable, labelled "close", to androidx.compose.material.n.a, along with
 * a modifier built from a 24 by 24 size and a color taken from ThemeLocals.LocalColors.
 */
package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import androidx.compose.foundation.layout.p
import androidx.compose.runtime.d
import com.mimeza.fromm.common.compose.theme.ThemeLocals
import com.microsoft.clarity.i1.j
import com.microsoft.clarity.i1.l
import com.microsoft.clarity.wc.r
import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.g2

internal object BFFOnlyArtiInfoScreenLambda : (g, Int) -> Unit {

    override fun invoke(composer: g, changed: Int) {
        // When the masked flags equal 2 and B() returns true, only P() runs and no icon call is
        // made.
        if ((changed and 0xb) == 2 && (composer as d).B()) {
            (composer as d).P()
        } else {
            val modifier: j = j.b
            // The same value is passed for both dimensions, so the result is square.
            val size = 24f
            val sizedModifier: l = p.e(modifier, size, size)
            val vector = r.r(com.mimeza.fromm.fan.R.drawable.icons_close, composer)
            val colors: g2 = ThemeLocals.LocalColors
            // The tint is the h() value of the theme colors, read through the composer's m.
            androidx.compose.material.n.a(
                vector, "close",
                sizedModifier,
                ((composer as d).m(colors) as com.microsoft.clarity.kg.a).h(),
                composer, 440, 0
            )
        }
    }

}
