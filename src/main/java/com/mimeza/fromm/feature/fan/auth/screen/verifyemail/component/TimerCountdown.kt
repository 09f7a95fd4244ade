/*
 * Counts remainingTimeMillis down from 300000 ms after initialTimeMillis and calls onFinishTimer
 * once it reaches zero.
 */
package com.mimeza.fromm.feature.fan.auth.screen.verifyemail.component

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

internal suspend fun timerCountdown(
  initialTimeMillis: Long,
  onFinishTimer: () -> Unit,
  remainingTimeMillis: MutableLongState
) {
  while (remainingTimeMillis.longValue > 0L) {
    val elapsedTime = System.currentTimeMillis() - initialTimeMillis
    val newRemaining = 300000L - elapsedTime
    remainingTimeMillis.longValue = if (newRemaining >= 0L) {
      newRemaining
    } else {
      0L
    }

    // Wait until the next 100 ms boundary since the start.
    val remainder = elapsedTime % 100L
    // Example: elapsed 1234 gives remainder 34 and a 66 ms wait, so the next tick lands at 1300
    // instead of drifting.
    val delayTime = 100L - remainder

    delay(delayTime)
  }

  onFinishTimer()
}
