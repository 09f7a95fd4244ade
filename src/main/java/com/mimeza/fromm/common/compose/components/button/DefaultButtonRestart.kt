/*
 * Draws a rounded, filled row with centred icon and text, and routes its clicks through
 * DefaultButtonOnClick, which holds the enabled flag. Colours arrive as packed Long values and are
 * turned back into Color objects each time it composes.
 */
package com.mimeza.fromm.common.compose.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * The app's filled button: an optional icon (tinted iconColor) before the text, on the background
 * colour at backgroundAlpha (opaque when null). Colours are packed Color values. A disabled button
 * is drawn faded and drops the click.
 */
@Composable
fun DefaultButton(
    text: String,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    textColor: Long = Color.White.value.toLong(),
    backgroundColor: Long = Color.Black.value.toLong(),
    backgroundAlpha: Float? = null,
    iconColor: Long = textColor,
    isEnabled: Boolean = true,
    height: Float = 52f,
    textStyle: TextStyle = TextStyle.Default,
    onClick: () -> Unit,
) {
    // Reinterprets the packed Long as Color bits, so the default Color.Black.value.toLong() comes
    // back as black.
    val background = Color(backgroundColor.toULong())
    // Modifier order matters: alpha fades everything after it, the background sits under the
    // ripple, and clickable comes before padding so the 16dp side padding is part of the hit area;
    // a disabled button still shows a ripple, but the click does nothing.
    Row(
        modifier
            .height(height.dp)
            .alpha(if (isEnabled) 1f else 0.32f)
            .background(background.copy(alpha = backgroundAlpha ?: background.alpha), RoundedCornerShape(8.dp))
            .clickable(onClick = DefaultButtonOnClick(onClick, isEnabled))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) Icon(icon, null, Modifier.padding(end = 4.dp), Color(iconColor.toULong()))
        Text(text, color = Color(textColor.toULong()), style = textStyle)
    }
}
