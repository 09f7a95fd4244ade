/*
 * Passes a string resource to J_2.b with a FillElement modifier and a style made from the theme's
 * label typography recoloured with the theme's actionText colour. The lambda keeps no state, so a
 * single shared instance lives in the companion. Each m_2.c0 call opened under m_2.L() is matched
 * by a later m_2.b0 under the same guard, and these pairs nest in order: the outer pair wraps the
 * whole else branch, and the typography and colour reads each sit in their own inner pair.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.T_2
import androidx.compose.foundation.layout.U_2
import androidx.compose.material3.J_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.x_2
import palette.FrommColors
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import com.mimeza.fromm.common.compose.theme.FrommTypography
import kotlin.jvm.internal.Lambda
import strings.StringResources

internal class ImageSelectBottomSheetViewLambda1 : Lambda<Unit>(3), Function3<T_2, h_2, Int, Unit> {
    companion object {
        /**
         * Because invoke reads no fields, this one object can serve every use.
         */
        internal val instance: ImageSelectBottomSheetViewLambda1 = ImageSelectBottomSheetViewLambda1()
    }

    override fun invoke(p0: T_2, p1: h_2, p2: Int) {
        // N() runs alone only when p2 masked with 0x51 is exactly 16 and A() on p1 cast to l_2
        // returns true. For example, 16 and 20 (0x14 & 0x51 = 16) can take this path, but 17 never
        // does. p0 is not read on either path.
        if ((p2 and 0x51) == 16 && (p1 as l_2).A()) {
            p1.N()
        } else {
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.feature.fan.profile.mine.view.ComposableSingletons${'$'}ImageSelectBottomSheetViewKt.lambda-1.<anonymous> (ImageSelectBottomSheetView.kt:49)"
            )
            // The FillElement from U_2.a becomes J_2.b's second argument.
            val a: FillElement = U_2.a
            val s = StringResources.load(2132018130, p1, 0)
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.common.compose.theme.FrommTheme.<get-typography> (FrommTheme.kt:21)"
            )
            val l_ = p1 as l_2
            // Both theme values are read through l on p1 cast to l_2: typography from
            // FrommThemeLocals.TypographyLocal and colours from LocalFrommColors.
            val typography: FrommTypography = l_.l(FrommThemeLocals.TypographyLocal)
            if (m_2.L()) m_2.b0()
            val k: x_2 = typography.label
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)"
            )
            val colors: FrommColors = l_.l(LocalFrommColors)
            if (m_2.L()) m_2.b0()
            // Only the string, the FillElement and the style are set. Every other argument is 0,
            // 0L, null or false. The style is x_2.a applied to label, with actionText in second
            // place and the rest at zero or null.
            J_2.b(
                s,
                a,
                0L,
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
                x_2.a(k, colors.actionText, 0L, null, null, 0L, null, null, 0, 0L, null, null, 16777214),
                p1,
                48,
                0,
                65532,
            )

            // Closes the outer c0 opened at the start of the else branch.
            if (m_2.L()) m_2.b0()
        }
    }
}
