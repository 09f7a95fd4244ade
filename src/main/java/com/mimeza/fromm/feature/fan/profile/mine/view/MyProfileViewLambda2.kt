/*
 * Passes a string resource to J_2.b with the fixed colour r_2.c, the theme's title typography, a
 * U_2.m modifier built on l_2.a, and the value f_2(3). Unlike ImageSelectBottomSheetViewLambda1,
 * it reads only the typography local and not LocalFrommColors, and the colour goes in as a
 * separate argument rather than being merged into the style. One shared instance is kept in the
 * companion.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.foundation.layout.T_2
import androidx.compose.foundation.layout.U_2
import androidx.compose.material3.J_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.text.x_2
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import com.mimeza.fromm.common.compose.theme.FrommTypography
import kotlin.jvm.internal.Lambda
import strings.StringResources

internal class MyProfileViewLambda2 : Lambda<Unit>(3), Function3<T_2, h_2, Int, Unit> {
    companion object {
        internal val instance: MyProfileViewLambda2 = MyProfileViewLambda2()
    }

    override fun invoke(p0: T_2, p1: h_2, p2: Int) {
        // Uses the same 0x51 mask as ImageSelectBottomSheetViewLambda1: p2 values of 16 or 20 can
        // take the N() path, but 17 never does.
        if ((p2 and 0x51) == 16 && (p1 as l_2).A()) {
            p1.N()
        } else {
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.feature.fan.profile.mine.view.ComposableSingletons${'$'}MyProfileViewKt.lambda-2.<anonymous> (MyProfileView.kt:114)"
            )
            val s = StringResources.load(2132018125, p1, 0)
            val c = r_2.c
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.common.compose.theme.FrommTheme.<get-typography> (FrommTheme.kt:21)"
            )
            // The title style is read inside its own guarded c0/b0 pair, which is nested inside
            // the outer pair opened above.
            val typography: FrommTypography = (p1 as l_2).l(FrommThemeLocals.TypographyLocal)
            if (m_2.L()) m_2.b0()
            val n: x_2 = typography.title
            // The arguments set here are the string, the U_2.m modifier, colour c in third place,
            // f_2(3) in tenth place and style n; every other one is 0, 0L, null or false, with
            // 432, 0 and 65016 as the trailing ints.
            J_2.b(
                s,
                U_2.m(androidx.compose.ui.l_2.a, null, 3),
                c,
                0L,
                null,
                null,
                null,
                0L,
                null,
                androidx.compose.ui.text.style.f_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                n,
                p1,
                432,
                0,
                65016,
            )

            if (m_2.L()) m_2.b0()
        }
    }
}
