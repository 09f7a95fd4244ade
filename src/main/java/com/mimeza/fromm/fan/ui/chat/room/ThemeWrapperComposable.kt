/*
 * Wraps the notice content in AppTheme, so the notice renders with that theme's styling.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.compose.runtime.Composable
import com.mimeza.fromm.common.compose.theme.AppTheme

@Composable
internal fun ThemeWrapperComposable(fragment: ChatRoomFragment) {
    AppTheme {
        NoticeContentComposable(fragment)
    }
}
