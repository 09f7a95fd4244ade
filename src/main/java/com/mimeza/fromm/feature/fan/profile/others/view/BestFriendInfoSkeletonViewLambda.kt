/*
 * Holds the modifier and flag masks for BestFriendInfoSkeletonView and calls it again with the
 * Composer that Compose supplies when the skeleton's scope restarts.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Re-runs [BestFriendInfoSkeletonView] with the captured arguments when its scope recomposes. */
internal class BestFriendInfoSkeletonViewLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultValue: Int,
) : Function2<Composer, Int, Any> {
    override fun invoke(p1: Composer, p2: Int): Any {
        // Setting bit 0 forces a rerun, and defaultValue is passed unchanged.
        BestFriendInfoSkeletonView(modifier, p1, updateChangedFlags(changed or 0x1), defaultValue)
        return Unit
    }
}
