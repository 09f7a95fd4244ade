package com.mimeza.fromm.common.compose.theme

import androidx.compose.material.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf

/** The colour scheme and typography the dialogs read; by default Material's light ones. */
object ThemeLocals {
    val colors = staticCompositionLocalOf { lightColorScheme() }
    val typography = staticCompositionLocalOf { Typography() }
}
