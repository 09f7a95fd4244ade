/*
 * Draws the cancel button's label for DefaultDialogContent, centred, in the theme's button text
 * style.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

import com.mimeza.fromm.common.compose.theme.ThemeLocals

/**
 * A new instance is built each time the button content composes, and it is invoked with that
 * button's RowScope.
 */
internal class DefaultDialogCancelButtonText(
    private val cancelText: String
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // Uses the theme's primary colour, unlike the confirm label's onPrimary.
        Text(
            text = cancelText,
            color = ThemeLocals.colors.current.primary,
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.button
        )
    }
}
