/*
 * Builds a modifier chain on the passed modifier, taking its background color from ThemeColors
 * read through the composer's theme local. It then sets a fixed height and horizontal padding and
 * returns the resulting modifier.
 */
package app.compose.lambda

import androidx.compose.foundation.layout.U_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.s_2
import app.colors.ThemeColors
import app.typography.ThemeLocal
import functions.Lambda3

object PaddingModifier : Lambda3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as s_2
        val composer = p2 as j
        (p3 as Number).toInt()
        val composerImpl = composer as n_2
        composerImpl.U(-348920274)
        // The same value is used for left and right padding, while top and bottom stay zero.
        val horizontal = 8f
        // Full-width background bar, 56 high, padded 8 on both sides.
        val result = androidx.compose.foundation.layout.b_2.u(
            U_2.b(
                androidx.compose.foundation.g_2.f(
                    modifier,
                    (composerImpl.k(ThemeLocal.localColors) as ThemeColors).backgroundColor(),
                    w_2.a
                ).j(U_2.a),
                56f
            ),
            horizontal, 0.0f, horizontal, 0.0f, 10
        )
        composerImpl.p(false)
        return result
    }
}
