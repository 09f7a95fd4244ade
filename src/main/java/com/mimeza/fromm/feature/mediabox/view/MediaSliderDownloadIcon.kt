/*
 * A fixed Composer block that passes FigureIcons the theme's iconTint, the btn_ic_download
 * drawable, U_2.g with 24f and "download". It differs from MediaSliderCloseIcon only in the
 * drawable and the string.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.foundation.layout.U_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.l_2
import com.mimeza.fromm.common.compose.components.figures.FigureIcons
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

internal object MediaSliderDownloadIcon : Function2<Composer, Int, Unit> {

    /**
     * p2 masked by 11 must equal 2 for a skip. For example, 2 passes, while 1 gives 1 and calls
     * FigureIcons.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((p2 and 11) == 2 && (p1 as l_2).A()) {
            p1.N()
        } else {
            FigureIcons(
                (p1 as l_2).l(LocalFrommColors).iconTint,
                R.drawable.btn_ic_download,
                U_2.g(androidx.compose.ui.l_2.a, 24f),
                "download",
                p1,
                3456,
                0
            )
        }
    }
}
