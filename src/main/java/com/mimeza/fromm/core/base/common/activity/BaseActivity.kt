package com.mimeza.fromm.core.base.common.activity

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import insets.StatusBarRegistry

/**
 * Base of the older activities (chat, home, phone): the [CommonUiActivity] of a screen that draws
 * behind the status bar; its status bar views take their height from [getStatusBarInfo].
 */
abstract class BaseActivity : CommonUiActivity() {

    private val statusBarRegistry = StatusBarRegistry()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            statusBarRegistry.height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }

    /** The registry that hands this activity's status bar height to its status bar views. */
    fun getStatusBarInfo(): StatusBarRegistry = statusBarRegistry

    fun setStatusBarVisible(visible: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (visible) controller.show(WindowInsetsCompat.Type.statusBars()) else controller.hide(WindowInsetsCompat.Type.statusBars())
    }

    /** Dark status bar icons when [light] (a light background), light icons otherwise. */
    fun statusBarColorUpdate(light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    fun isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
}
