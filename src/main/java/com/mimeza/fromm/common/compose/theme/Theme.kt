/*
 * Supplies the app's colors, typography and dimensions to composables through composition locals,
 * and lets a screen adjust the Android status bar. AppTheme installs the three values, and the
 * AppTheme object reads them back from whichever provider is nearest. FrommTheme reads the current
 * colors, applies its status-bar settings to the hosting Activity, then wraps its content in
 * AppTheme with those colors.
 */
package com.mimeza.fromm.common.compose.theme

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import app.typography.AppDimensions
import app.typography.AppTypography
import palette.FrommColors

/**
 * Each parameter defaults to the value already provided above, so a nested call overrides only
 * what it is passed and inherits the rest.
 */
@Composable
fun AppTheme(
    colors: FrommColors = AppTheme.colors,
    typography: AppTypography = AppTheme.typography,
    dimensions: AppDimensions = AppTheme.dimensions,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalFrommColors provides colors,
        LocalTypography provides typography,
        LocalDimensions provides dimensions,
    ) {
        content()
    }
}

@Stable
object AppTheme {
    val isDarkTheme: Boolean @Composable get() = LocalIsDarkTheme.current
    val colors: FrommColors @Composable get() = LocalFrommColors.current
    val typography: AppTypography @Composable get() = LocalTypography.current
    val dimensions: AppDimensions @Composable get() = LocalDimensions.current
}

/**
 * Status Bar 설정
 *
 * @param darkTheme 다크 모드 설정
 * @param useDefaultStatusBar 앱의 기본 Status Bar 설정 사용
 * @param useDefaultStatusIconColor Status Bar Icon 색상을 기본값 사용
 */
@Composable
fun FrommTheme(
    darkTheme: Boolean = AppTheme.isDarkTheme,
    useDefaultStatusBar: Boolean = false,
    useDefaultStatusIconColor: Boolean = false,
    content: @Composable () -> Unit,
) {
    val colors = AppTheme.colors
    val view = LocalView.current
    // SideEffect runs after a composition is applied, so the window changes only for compositions
    // that take effect; a context that is not an Activity skips the block.
    SideEffect {
        (view.context as? Activity)?.run {
            if (useDefaultStatusBar) {
                val white = colors.statusBar.toArgb()
                window.statusBarColor = white

                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
            }

            if (useDefaultStatusIconColor) {
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
            }
        }
    }

    AppTheme(
        colors = colors,
        content = content,
    )
}
