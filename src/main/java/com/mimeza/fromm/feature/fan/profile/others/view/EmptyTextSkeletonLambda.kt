/*
 * Captures a modifier, width, height and flag masks so that EmptyTextSkeleton can be called again
 * with a fresh Composer when its scope recomposes.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Re-runs [EmptyTextSkeleton] with the captured arguments when its scope recomposes. */
internal class EmptyTextSkeletonLambda(
    private val modifier: Modifier,
    private val width: Float,
    private val height: Float,
    private val changed: Int,
    private val defaultValue: Int,
) : Function2<Composer, Int, Any> {
    override fun invoke(p1: Composer, p2: Int): Any {
        // Width and height pass through as the captured Float values, and bit 0 forces the rerun.
        EmptyTextSkeleton(modifier, width, height, p1, updateChangedFlags(changed or 0x1), defaultValue)
        return Unit
    }
}
