/*
 * Draws a tappable column with a 56dp circular picture, or caller-supplied content in its place,
 * centred above a one-line name.
 */
package com.mimeza.fromm.common.compose.components.figures

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * A circular image over its name; customImageContent, when given, takes the image's place. A tap
 * anywhere calls onClickItem.
 */
@Composable
fun CircularImageWithText(
    name: String,
    modifier: Modifier = Modifier,
    imageUrl: String = "",
    cookie: String = "",
    onClickItem: () -> Unit = CircularImageWithTextNoOp,
    customImageContent: @Composable (() -> Unit)? = null,
) {
    // The whole column is clickable, so taps on either the picture or the name reach onClickItem;
    // the default callback does nothing.
    Column(modifier.clickable(onClick = CircularImageWithTextOnClick(onClickItem)), horizontalAlignment = Alignment.CenterHorizontally) {
        // Custom content gets no size from here and must size itself; otherwise the image is fixed
        // at 56dp and uses imageUrl and cookie.
        if (customImageContent != null) customImageContent()
        else CircularImage(imageUrl, Modifier.size(56.dp), cookie = cookie)
        // Long names are cut to one line ending in an ellipsis.
        Text(name, color = LocalFrommColors.current.textColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
