package com.mimeza.fromm.feature.ticket.success

import androidx.compose.runtime.Q_2
import androidx.compose.runtime.w0_2

/**
 * Wraps remainingTime so it can be passed wherever an (Int) -> Unit is expected.
 */
private class RemainingTimeUpdater(
    private val remainingTime: Q_2,
) : (Int) -> Unit {
    /**
     * The cast throws ClassCastException if remainingTime is not a w0_2.
     */
    override operator fun invoke(seconds: Int) {
        (remainingTime as w0_2).m(seconds)
    }
}
