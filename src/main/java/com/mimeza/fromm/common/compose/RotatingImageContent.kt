package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable

/**
 * Holds no state. Each invocation emits one RotatingImage.
 */
internal class RotatingImageContent {

    @Composable
    operator fun invoke() {
        RotatingImage()
    }
}
