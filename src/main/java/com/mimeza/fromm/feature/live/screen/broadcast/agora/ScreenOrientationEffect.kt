/*
 * Locks the activity to portrait or landscape to match the broadcast orientation and adjusts
 * system bars. Portrait shows all system bars, while landscape hides only the navigation bars.
 */
package com.mimeza.fromm.feature.live.screen.broadcast.agora

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.mimeza.fromm.domain.live.models.LiveOrientation

/**
 * 방송 방향에 맞춰 화면 방향과 시스템 바 표시를 변경
 */
internal fun applyScreenOrientation(
    screenOrientation: LiveOrientation,
    context: Context,
    windowInsetController: WindowInsetsControllerCompat?
) {
    when (screenOrientation) {
        LiveOrientation.PORTRAIT -> {
            (context as Activity).requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            windowInsetController?.let { it.show(WindowInsetsCompat.Type.systemBars()) }
        }

        LiveOrientation.LANDSCAPE -> {
            (context as Activity).requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            // The status bar keeps whatever visibility it had. A null controller skips the bar
            // change, but the orientation is still set.
            windowInsetController?.let { it.hide(WindowInsetsCompat.Type.navigationBars()) }
        }
    }
}
