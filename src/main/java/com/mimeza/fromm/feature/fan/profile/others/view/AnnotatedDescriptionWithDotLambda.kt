/*
 * Replays AnnotatedDescriptionWithDot from fields captured at construction, so Compose can call
 * this object with a fresh Composer whenever that scope must be redrawn.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Re-runs [AnnotatedDescriptionWithDot] with the captured arguments when its scope recomposes. */
internal class AnnotatedDescriptionWithDotLambda(
    private val description: String,
    private val annotatedContent: String,
    private val annotatedColor: Long,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultValue: Int,
) : Function2<Composer, Int, Any> {
    override fun invoke(p1: Composer, p2: Int): Any {
        // The changed mask gets bit 0 set, which forces the call to run instead of being skipped,
        // then passes through updateChangedFlags; defaultValue passes through unchanged.
        AnnotatedDescriptionWithDot(
            description,
            annotatedContent,
            annotatedColor,
            modifier,
            p1,
            updateChangedFlags(changed or 0x1),
            defaultValue,
        )
        return Unit
    }
}
