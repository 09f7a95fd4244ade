package com.mimeza.fromm.common.compose

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * Holds no state. Emits one indeterminate circular indicator in the palette's highlight colour.
 */
@Composable
fun DefaultCircularProgressIndicator() {
    CircularProgressIndicator(color = LocalFrommColors.current.highlight)
}
