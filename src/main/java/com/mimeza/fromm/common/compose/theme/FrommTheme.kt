package com.mimeza.fromm.common.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.typography.AppDimensions
import app.typography.AppTypography
import palette.FrommColors

/** The app palette every screen reads; AppTheme provides it, the light palette by default. */
val LocalFrommColors = staticCompositionLocalOf { FrommColors() }
val LocalIsDarkTheme = staticCompositionLocalOf { false }
val LocalDimensions = staticCompositionLocalOf { AppDimensions() }

/**
 * The text styles, by default the ones app.typography.ThemeLocal's theme builds: each a size with
 * one of three weights (SemiBold, Medium, Normal), in AppTypography's parameter order.
 */
val LocalTypography = staticCompositionLocalOf { appTypography() }

private fun appTypography(): AppTypography {
    fun style(size: Int, weight: FontWeight) = TextStyle(fontSize = size.sp, fontWeight = weight)
    val semiBold = FontWeight.SemiBold
    val medium = FontWeight.Medium
    val normal = FontWeight.Normal
    return AppTypography(
        style(32, semiBold), style(30, semiBold), style(26, semiBold), style(24, semiBold), style(22, semiBold),
        style(20, semiBold), style(18, semiBold), style(18, medium), style(18, normal), style(16, semiBold),
        style(16, medium), style(16, normal), style(15, semiBold), style(15, medium), style(15, normal),
        style(14, semiBold), style(14, medium), style(14, normal), style(13, semiBold), style(13, medium),
        style(13, normal), style(12, normal), style(12, semiBold), style(11, normal), style(15, medium),
        style(14, medium),
    )
}
