package com.mimeza.fromm.feature.fan.profile.others.screen.launch

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat

/**
 * Makes the status bar transparent and lets the content draw behind the system bars.
 */
class ArtiProfileStatusBarReset(
    private val view: View
) : Function0<Unit> {
    /**
     * Does nothing when the view's context is not itself an Activity.
     */
    override fun invoke() {
        (view.context as? Activity)?.let { activity ->
            activity.window.statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }
    }
}
