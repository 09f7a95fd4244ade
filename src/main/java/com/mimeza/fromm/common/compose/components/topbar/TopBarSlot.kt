package com.mimeza.fromm.common.compose.components.topbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** One end of a top bar: its [content], clicked through [onClick] while [enabled]. */
class TopBarSlot(
    val enabled: Boolean = true,
    val onClick: () -> Unit,
    val content: @Composable () -> Unit,
) {
    @Composable
    fun Content() {
        Box(modifier = Modifier.clickable(enabled = enabled, onClick = onClick)) { content() }
    }
}
