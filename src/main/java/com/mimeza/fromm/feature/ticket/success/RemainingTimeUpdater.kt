package com.mimeza.fromm.feature.ticket.success

import androidx.compose.runtime.MutableIntState

/**
 * Wraps remainingTime so it can be passed wherever an (Int) -> Unit is expected.
 */
internal class RemainingTimeUpdater(
    private val remainingTime: MutableIntState,
) : (Int) -> Unit {
    /**
     * Sets the seconds left; readers of the state recompose.
     */
    override operator fun invoke(seconds: Int) {
        remainingTime.intValue = seconds
    }
}
