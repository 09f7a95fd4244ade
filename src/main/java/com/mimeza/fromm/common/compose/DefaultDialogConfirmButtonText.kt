/*
 * Draws the confirm button's label for DefaultDialogContent, centred, in the theme's button text
 * style.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

import com.mimeza.fromm.common.compose.theme.ThemeLocals

internal class DefaultDialogConfirmButtonText(
    private val confirmText: String
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // Colour is onPrimary, read from ThemeLocals at composition, while the cancel label uses
        // primary.
        Text(
            text = confirmText,
            color = ThemeLocals.colors.current.onPrimary,
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.button
        )
    }

}
