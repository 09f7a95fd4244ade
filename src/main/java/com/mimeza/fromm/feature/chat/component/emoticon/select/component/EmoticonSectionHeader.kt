/*
 * Draws the localized recommend_emoticon string as a text label. Its color is the theme's
 * inversePrimary and its style is body4SemiBold, both read from composition locals. As an object
 * it holds no captured state, so every caller shares one instance. When only the 16 bit is set
 * within mask 0x11 and composer.y() is true, it calls composer.O() and draws nothing.
 */
package com.mimeza.fromm.feature.chat.component.emoticon.select.component

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.lazy.c_2
import androidx.compose.material3.d0_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.ui.p_2
import app.colors.ThemeColors
import com.mimeza.fromm.R
import app.support.AppUtils
import app.typography.AppTypography
import app.typography.ThemeLocal

object EmoticonSectionHeader : (c_2, j, Int) -> Unit {
    override fun invoke(
        scope: c_2,
        composer: j,
        changed: Int
    ) {
        composer as n_2
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.O()
        } else {
            val s =
                AppUtils.stringResource(
                    R.string.recommend_emoticon,
                    composer
                )
            val pStartBottom =
                b_2.s(
                    p_2.b,
                    0.0f,
                    8f,
                    1
                )
            // Only the text, modifier, color and style arguments carry values here; every other
            // argument is passed as zero, false or null.
            d0_2.b(
                s,
                pStartBottom,
                (composer.k(ThemeLocal.LocalColors) as ThemeColors).inversePrimary(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (composer.k(ThemeLocal.LocalTypography) as AppTypography).body4SemiBold,
                composer,
                48,
                0,
                65528
            )
        }
    }
}
