/*
 * Calls AppDimensions.ImageSelectBottomSheetView with O_2.b(), false, two callbacks whose invoke
 * does nothing, p0 and the fixed ints 3512 and 0. It uses the same skip check and guarded m_2
 * pairing as the other lambdas here. Since both callbacks are empty, no action raised through them
 * reaches any other code from this call.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.material.O_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import kotlin.jvm.internal.Lambda

internal class ImageSelectBottomSheetViewLambda3 : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
    companion object {
        internal val initialValue: Int = 0

        init {
            ImageSelectBottomSheetViewLambda3()
        }
    }

    override fun invoke(p0: h_2, p1: Int) {
        if ((p1 and 0xb) == 2 && (p0 as l_2).A()) {
            p0.N()
        } else {
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.feature.fan.profile.mine.view.ComposableSingletons${'$'}ImageSelectBottomSheetViewKt.lambda-3.<anonymous> (ImageSelectBottomSheetView.kt:85)"
            )

            // ImageSelectBottomSheetViewLambda31 goes before ImageSelectBottomSheetViewLambda32;
            // both are shared companion instances.
            AppDimensions.ImageSelectBottomSheetView(
                O_2.b(),
                false,
                ImageSelectBottomSheetViewLambda31.instance,
                ImageSelectBottomSheetViewLambda32.instance,
                p0,
                3512,
                0,
            )

            if (m_2.L()) m_2.b0()
        }
    }
}
