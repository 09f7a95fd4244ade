package com.mimeza.fromm.common.compose.components.figures

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * The DefaultIcon overload whose first argument is the tint, a packed Color value.
 */
@Composable
fun DefaultIcon(tint: Long, drawableResId: Int, modifier: Modifier = Modifier, contentDescription: String = "") {
    Icon(painterResource(drawableResId), contentDescription, modifier, Color(tint.toULong()))
}
