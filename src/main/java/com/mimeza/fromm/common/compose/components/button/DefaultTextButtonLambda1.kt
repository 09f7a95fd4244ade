/*
 * Empty composable body used as DefaultTextButton's default iconContent; it draws nothing and only
 * marks a trace section when tracing is on.
 */
package com.mimeza.fromm.common.compose.components.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Default empty icon content for DefaultTextButton.
internal object DefaultTextButtonLambda1 : Function2<Composer, Int, Unit> {
    override public fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            // There is nothing to emit, so the whole group is skipped.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1,
                    changed,
                    -1,
                    "com.mimeza.fromm.common.compose.components.button.ComposableSingletons\$DefaultTextButtonKt.lambda-1.<anonymous> (DefaultTextButton.kt:27)"
                )
            }
            // Closes the section opened above; both checks read the same tracing state, so start
            // and end stay paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
