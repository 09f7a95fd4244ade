package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.foundation.b0_2
import androidx.compose.foundation.gestures.v_2
import androidx.compose.runtime.T_2
import kotlinx.coroutines.B_2

// Scrolls by the difference between the new and the previous height.
internal class PostViewScrollTo(
    private val scrollState: b0_2,
    private val height: T_2<Pair<Int, Int>>,
) : suspend (B_2) -> Unit {

    override suspend fun invoke(scope: B_2) {
        // Example: first 300, second 360 gives a delta of 60; a shrinking height gives a negative
        // delta.
        val delta = height.value.second - height.value.first
        v_2.f(scrollState, delta)
    }
}
