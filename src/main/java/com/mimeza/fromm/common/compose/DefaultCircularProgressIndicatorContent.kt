package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable

/**
 * Holds no state. Each invocation emits one DefaultCircularProgressIndicator.
 */
internal class DefaultCircularProgressIndicatorContent {

    @Composable
    operator fun invoke() {
        DefaultCircularProgressIndicator()
    }
}
