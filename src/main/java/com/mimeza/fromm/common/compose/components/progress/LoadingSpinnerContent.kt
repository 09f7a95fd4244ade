/*
 * Covers the available area with a click-absorbing box that holds a centred, theme-coloured
 * progress spinner.
 */
package com.mimeza.fromm.common.compose.components.progress

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * A centred spinner over the whole area; it swallows clicks so the content behind stays untouched.
 */
@Composable
fun LoadingSpinner(modifier: Modifier = Modifier) {
    // A remembered interaction source with null indication makes the box clickable without a
    // ripple, so taps stop here instead of reaching content beneath.
    Box(
        modifier.fillMaxSize().clickable(remember { MutableInteractionSource() }, null, onClick = LoadingSpinnerNoOp),
        contentAlignment = Alignment.Center,
    ) {
        // Given no progress value, the spinner turns indefinitely in the theme's highlight colour.
        CircularProgressIndicator(color = LocalFrommColors.current.highlight)
    }
}
