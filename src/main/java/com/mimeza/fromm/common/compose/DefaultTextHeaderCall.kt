package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Captures the header arguments so DefaultTextHeader can be emitted later unchanged.
 */
internal class DefaultTextHeaderCall(
    private val modifier: Modifier,
    private val title: String,
    private val subTitle: String,
) {

    @Composable
    operator fun invoke() {
        DefaultTextHeader(
            modifier = modifier,
            title = title,
            subTitle = subTitle,
        )
    }
}
