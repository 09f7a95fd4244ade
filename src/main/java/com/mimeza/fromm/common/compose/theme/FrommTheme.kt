package com.mimeza.fromm.common.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import app.typography.AppDimensions
import app.typography.AppTypography
import palette.FrommColors

/** The app palette every screen reads; AppTheme provides it, the light palette by default. */
val LocalFrommColors = staticCompositionLocalOf { FrommColors() }
val LocalIsDarkTheme = staticCompositionLocalOf { false }
val LocalDimensions = staticCompositionLocalOf { AppDimensions() }

/** The text styles are built from the app's fonts where the theme is set up; there is no default. */
val LocalTypography = staticCompositionLocalOf<AppTypography> { error("no AppTypography provided") }
