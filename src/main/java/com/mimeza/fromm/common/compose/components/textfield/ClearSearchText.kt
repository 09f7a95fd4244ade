/*
 * Draws a rounded search field by wrapping BasicTextField's inner text in a row of a search icon,
 * the editable text and, while text is non-empty, a clear icon. Typing and the clear icon both
 * report through the same onTextChange callback. The caller owns the text and must pass the new
 * value back as text for the field to change. The hint is drawn only while text is empty, in the
 * same Box beneath the row.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.R
import com.mimeza.fromm.common.compose.extensions.modifier.clickableWithoutRipple
import com.mimeza.fromm.common.compose.theme.AppTheme

@Composable
public fun SearchTextField(
    text: String,
    modifier: Modifier = Modifier,
    hint: String = "Search",
    onTextChange: (String) -> Unit = SearchTextFieldEmptyChange,
) {
    // BasicTextField keeps no value of its own, so with the default no-op callback typed
    // characters are dropped and the field keeps showing the given text.
    BasicTextField(
        modifier = modifier,
        value = text,
        onValueChange = onTextChange,
        cursorBrush = SolidColor(AppTheme.color.onSurface),
        textStyle = AppTheme.typography.textSmall,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppTheme.color.nonactive,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
        ) {
            // The hint is placed after the search icon and its spacer
            if (text.isEmpty()) {
                // The 26.dp start padding is the 18.dp search icon plus the 8.dp spacer, so
                // resizing either one pulls the hint out of line with the typed text.
                Text(
                    text = hint,
                    modifier = Modifier.padding(start = 26.dp),
                    color = AppTheme.color.neutral,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.textSmall,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.image_search),
                    modifier = Modifier.size(18.dp),
                    tint = AppTheme.color.disabled,
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) gives the inner text all width left after the icon, the spacer and
                // the optional clear icon. The decoration box must call it() exactly once, and it
                // does so here.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                ) { it() }
                if (text.isNotEmpty()) {
                    // Keyed on onTextChange, so one ClearSearchText is reused across
                    // recompositions and rebuilt only when the callback changes. A click reports
                    // an empty string, which hides this icon once the caller passes it back.
                    val clearTextAction = remember(onTextChange) { ClearSearchText(onTextChange) }
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.image_cancel),
                        modifier = Modifier
                            .size(20.dp)
                            .clickableWithoutRipple(onClick = clearTextAction),
                        tint = Color.Unspecified,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
