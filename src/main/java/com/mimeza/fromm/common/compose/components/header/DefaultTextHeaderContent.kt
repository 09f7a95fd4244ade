package com.mimeza.fromm.common.compose.components.header

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * A title over an optional sub title; a null sub title draws nothing under the title.
 */
@Composable
fun DefaultTextHeader(title: String, subTitle: String? = null, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(text = title, color = LocalFrommColors.current.titleText, fontSize = 22.sp)
        if (subTitle != null) Text(text = subTitle, color = LocalFrommColors.current.textColor, fontSize = 14.sp)
    }
}
