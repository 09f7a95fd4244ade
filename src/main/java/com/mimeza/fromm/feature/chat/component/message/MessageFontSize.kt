package com.mimeza.fromm.feature.chat.component.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.mimeza.fromm.core.model.apptheme.FontSize

/** The text size of chat messages, from the fan's chat font size setting. */
val LocalMessageFontSize = staticCompositionLocalOf { 15.sp }

@Composable
fun rememberMessageFontSize(fontSize: FontSize): TextUnit = remember(fontSize) {
    when (fontSize) {
        FontSize.SMALL -> 13.sp
        FontSize.NORMAL -> 15.sp
        FontSize.LARGE -> 17.sp
    }
}
