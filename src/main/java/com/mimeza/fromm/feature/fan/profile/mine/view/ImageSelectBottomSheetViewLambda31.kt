/*
 * Provides a Function0 whose invoke does nothing; its single companion instance is the first
 * callback that ImageSelectBottomSheetViewLambda3 passes on.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import kotlin.jvm.internal.Lambda

internal class ImageSelectBottomSheetViewLambda31 : Lambda<Unit>(0), Function0<Unit> {
    companion object {
        internal val instance: ImageSelectBottomSheetViewLambda31 = ImageSelectBottomSheetViewLambda31()
    }

    override fun invoke() {
    }
}
