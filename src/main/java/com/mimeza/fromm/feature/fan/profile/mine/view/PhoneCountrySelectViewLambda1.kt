/*
 * Loads the painter for resource 2131231100 and passes it to q_2.a with the string "back", a 24 by
 * 24 U_2.h modifier on l_2.a, and the theme's iconTint colour read from LocalFrommColors. The
 * painter is loaded before the colour lookup, and the modifier is built inline in the call rather
 * than stored first. One shared instance is kept in the companion.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import androidx.compose.foundation.layout.U_2
import androidx.compose.material3.q_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import palette.FrommColors
import kotlin.jvm.internal.Lambda
import painters.PainterResources

internal class PhoneCountrySelectViewLambda1 : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
    companion object {
        internal val instance: PhoneCountrySelectViewLambda1 = PhoneCountrySelectViewLambda1()
    }

    override fun invoke(p0: h_2, p1: Int) {
        if ((p1 and 0xb) == 2 && (p0 as l_2).A()) {
            p0.N()
        } else {
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.feature.fan.profile.mine.view.ComposableSingletons${'$'}PhoneCountrySelectViewKt.lambda-1.<anonymous> (PhoneCountrySelectView.kt:66)"
            )

            val painter = PainterResources.load(2131231100, p0, 0)
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)"
            )
            // This colour read sits in its own guarded c0/b0 pair, which closes before q_2.a runs
            // and so stays nested inside the outer pair opened at the start of the branch.
            val colors: FrommColors = (p0 as l_2).l(LocalFrommColors)
            if (m_2.L()) m_2.b0()
            val r = colors.iconTint
            val a1 = androidx.compose.ui.l_2.a
            val f = 24f
            // The ints passed are 440 and 0, the same as MyProfileEditHeaderViewLambda1, which
            // also uses iconTint but has a null second argument instead of "back".
            q_2.a(
                painter,
                "back",
                U_2.h(a1, f, f),
                r,
                p0,
                440,
                0,
            )

            if (m_2.L()) m_2.b0()
        }
    }
}
