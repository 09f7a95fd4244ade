package com.mimeza.fromm.common.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * A header of a title over a sub title, both in the palette's title colour.
 */
@Composable
fun DefaultTextHeader(
    modifier: Modifier,
    title: String,
    subTitle: String,
) {
    Column(modifier) {
        Text(text = title, color = LocalFrommColors.current.titleText, fontSize = 22.sp)
        Text(text = subTitle, color = LocalFrommColors.current.textColor, fontSize = 14.sp)
    }
}
