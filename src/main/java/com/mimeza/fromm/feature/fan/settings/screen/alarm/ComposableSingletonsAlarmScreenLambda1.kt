/*
 * A fixed composable body that draws nothing: it either runs and only opens and closes a trace
 * section, or skips to the end of its group.
 */
package com.mimeza.fromm.feature.fan.settings.screen.alarm

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd

object ComposableSingletonsAlarmScreenLambda1 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        // Skips only when the flags masked with 0b1011 equal 0b0010 and the composer is skipping.
        // For example, 2 skips while skipping, but 3 gives 3 and runs.
        if (int and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress())
                m_2.c0(
                    "com.mimeza.fromm.feature.fan.settings.screen.alarm.ComposableSingletons${'$'}AlarmScreenKt.lambda-1.<anonymous> (AlarmScreen.kt:88)",
                )

            if (isTraceInProgress())
                traceEventEnd()

        } else {

            composer.skipToGroupEnd()
        }
    }
}
