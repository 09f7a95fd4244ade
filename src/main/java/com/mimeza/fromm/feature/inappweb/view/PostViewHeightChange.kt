package com.mimeza.fromm.feature.inappweb.view

import W.k_2
import androidx.compose.runtime.T_2
import kotlin.jvm.internal.Lambda

internal class PostViewHeightChange(
    private val height: T_2<Pair<Int, Int>>,
) : Lambda<Unit>(1), (k_2) -> Unit {

    override fun invoke(size: k_2) {
        // Example: packed 0x00000064000000C8 yields new height 200; the high 32 bits are
        // discarded.
        val packed = size.a
        // Previous height moves to first, the new height (low 32 bits) becomes second.
        height.value = Pair(height.value.second, (packed and 0xffffffffL).toInt())
    }
}
