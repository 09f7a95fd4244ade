/*
 * Has an empty body: apart from the skip check at the top, it only opens and then immediately
 * closes a guarded m_2.c0/m_2.b0 pair, and it calls nothing else. One shared instance is kept in
 * the companion.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import kotlin.jvm.internal.Lambda

internal class ImageSelectBottomSheetViewLambda2 : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
    companion object {
        internal val instance: ImageSelectBottomSheetViewLambda2 = ImageSelectBottomSheetViewLambda2()
    }

    override fun invoke(p0: h_2, p1: Int) {
        // With the 0xb mask, p1 = 2 or 6 (0b0110 & 0b1011 = 2) can take the N() path, but 3
        // cannot.
        if ((p1 and 0xb) == 2 && (p0 as l_2).A()) {
            p0.N()
        } else {
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.feature.fan.profile.mine.view.ComposableSingletons${'$'}ImageSelectBottomSheetViewKt.lambda-2.<anonymous> (ImageSelectBottomSheetView.kt:75)"
            )

            if (m_2.L()) m_2.b0()
        }
    }
}
