/*
 * Supplies the back icon as a singleton two-argument function taking a composer and change flags,
 * built from the icons_down drawable, the "back" label and a color read from
 * ThemeLocals.LocalColors.
 */
package com.mimeza.fromm.feature.fan.searcharti

import androidx.compose.foundation.layout.p
import androidx.compose.runtime.d
import com.mimeza.fromm.common.compose.theme.ThemeLocals
import com.mimeza.fromm.fan.R
import com.microsoft.clarity.i1.j
import com.microsoft.clarity.wc.r
import com.microsoft.clarity.x0.g
import kotlin.jvm.internal.Lambda

/**
 * An object, so every use shares one instance with no captured state.
 */
internal object SearchArtiBackIcon : Lambda<Unit>(2), Function2<g, Int, Unit> {

    override fun invoke(composer: g, changed: Int) {
        // Skips drawing when the composer reports that nothing changed.
        if ((changed and 0xB) != 2 || !(composer as d).B()) {
            androidx.compose.material.n.a(r.r(R.drawable.icons_down, composer), "back", p.e(j.b, 24f, 24f), ((composer as d).m(ThemeLocals.LocalColors) as com.microsoft.clarity.kg.a).h(), composer, 440, 0)
        } else {
            (composer as d).P()
        }
    }
}
