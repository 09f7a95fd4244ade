/*
 * Provides an empty Function0 like ImageSelectBottomSheetViewLambda31, but as a distinct class and
 * instance; ImageSelectBottomSheetViewLambda3 passes it as its second callback.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import kotlin.jvm.internal.Lambda

internal class ImageSelectBottomSheetViewLambda32 : Lambda<Unit>(0), Function0<Unit> {
    companion object {
        internal val instance: ImageSelectBottomSheetViewLambda32 = ImageSelectBottomSheetViewLambda32()
    }

    override fun invoke() {
    }
}
