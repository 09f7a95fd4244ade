/*
 * A fixed composable body that shows AlarmScreen with true and null, between trace markers that
 * are used only while tracing is active.
 */
package com.mimeza.fromm.feature.fan.settings.screen.alarm

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd

object ComposableSingletonsAlarmScreenLambda2 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        // The skip rule: 6 masked with 0b1011 gives 2, so flags of 6 skip while the composer is
        // skipping, but 7 gives 3 and always runs the body.
        if (int and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress())
                m_2.c0(
                    "com.mimeza.fromm.feature.fan.settings.screen.alarm.ComposableSingletons${'$'}AlarmScreenKt.lambda-2.<anonymous> (AlarmScreen.kt:110)",
                )
            AlarmScreen(true, null, composer, 0b0110, 0x0002)
            if (isTraceInProgress())
                // Reached only after AlarmScreen returns, so the trace section covers the whole
                // screen call.
                traceEventEnd()

        } else {
            composer.skipToGroupEnd()
        }
    }
}
