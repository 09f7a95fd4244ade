package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import androidx.compose.runtime.Composable

// Theme list without items and with a click handler that does nothing.
internal val emptyArtiThemeList: @Composable () -> Unit = {
    ArtiThemeList(emptyList(), null) {}
}
