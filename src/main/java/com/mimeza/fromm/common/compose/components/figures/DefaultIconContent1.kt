/*
 * Draws a drawable resource as a plain image without any tint.
 */
package com.mimeza.fromm.common.compose.components.figures

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * Draws the drawable untinted.
 */
@Composable
fun DefaultIcon(drawableResId: Int, modifier: Modifier = Modifier, description: String = "") {
    // Image keeps the drawable's own colours, unlike the Icon-based overload, which applies a
    // tint.
    Image(painterResource(drawableResId), description, modifier)
}
