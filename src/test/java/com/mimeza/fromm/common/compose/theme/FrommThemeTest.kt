/*
 * Checks FrommTheme inside an AppTheme. It checks that FrommTheme keeps the palette instance
 * supplied by the enclosing AppTheme, sets the window's status bar to that palette's statusBar
 * color, and asks for dark status bar icons when the theme is not dark. It also checks that
 * content with no theme around it reads FrommColors() from LocalFrommColors.
 */
package com.mimeza.fromm.common.compose.theme

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.core.view.WindowCompat
import app.typography.AppDimensions
import app.typography.AppTypography
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import palette.FrommColors
import testsupport.closeScreens

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FrommThemeTest {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /**
     * Calls AppTypography's single constructor with TextStyle.Default for every parameter, so this
     * works whatever number of styles the constructor takes. It fails if there is more than one
     * constructor or if a parameter does not accept a TextStyle.
     */
    private val typography = AppTypography::class.java.constructors.single()
        .let { it.newInstance(*Array(it.parameterCount) { TextStyle.Default }) } as AppTypography

    @Test
    fun frommThemeKeepsTheEnclosingPaletteAndPaintsTheStatusBarWithIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        // Only statusBar differs from the default palette, so the window color can only have come
        // from this palette.
        val palette = FrommColors(statusBar = Color(0xFF123456))
        var inner: FrommColors? = null
        activity.setContent {
            AppTheme(palette, typography, AppDimensions()) {
                FrommTheme(darkTheme = false, useDefaultStatusBar = true) {
                    // The palette is captured from inside FrommTheme, to compare it with the one
                    // passed to the enclosing AppTheme.
                    inner = AppTheme.colors
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // assertSame requires the very same instance, not just an equal copy.
        assertSame(palette, inner)
        assertEquals(palette.statusBar.toArgb(), activity.window.statusBarColor)
        // A light theme asks for dark status bar icons.
        assertTrue(WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars)
    }

    @Test
    fun withoutAnEnclosingThemeScreensReadTheLightPalette() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        var seen: FrommColors? = null
        // No AppTheme or FrommTheme wraps this content, so the default value of LocalFrommColors
        // is read.
        activity.setContent { seen = LocalFrommColors.current }
        shadowOf(Looper.getMainLooper()).idle()

        // The default equals FrommColors(), whose background is white.
        assertEquals(FrommColors(), seen)
        assertEquals(Color.White, seen!!.background)
    }
}
