/*
 * Replays DescriptionWithDot with a captured modifier, description text and flag masks when
 * Compose restarts its scope with a new Composer.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Re-runs [DescriptionWithDot] with the captured arguments when its scope recomposes. */
internal class DescriptionWithDotLambda(
    private val changed: Int,
    private val defaultValue: Int,
    private val modifier: Modifier,
    private val description: String,
) : Function2<Composer, Int, Any> {
    override fun invoke(p1: Composer, p2: Int): Any {
        // The arguments follow DescriptionWithDot's own order, with the flags and Composer before
        // the modifier and description, so the order here must match that signature.
        DescriptionWithDot(
            updateChangedFlags(changed or 0x1),
            defaultValue,
            p1,
            modifier,
            description
        )
        return Unit
    }
}
