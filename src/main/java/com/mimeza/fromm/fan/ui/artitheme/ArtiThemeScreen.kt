/*
 * Renders a scrolling list of theme cards, each row holding a radio-style selection icon and a
 * download button. Data flows one way: the list state supplies the cards, and each button hands
 * the tapped card back through the caller's callbacks. Selection changes appear only after the
 * caller supplies new state.
 */
package com.mimeza.fromm.fan.ui.artitheme

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.mimeza.fromm.common.compose.theme.ThemeLocals
import com.mimeza.fromm.fan.R

@Composable
fun ArtiThemeContent(
    modifier: Modifier,
    state: ArtiThemeListState,
    onRadioClick: (ThemeCardState) -> Unit,
    onDownloadClick: (ThemeCardState) -> Unit
) {
    LazyColumn(
        modifier = modifier
    ) {
        // Keying rows by id keeps each row's state attached to its theme when the list changes, so
        // ids must be unique within the list.
        items(items = state.themes, key = { it.id }) { theme ->
            ArtiThemeItem(theme = theme, onRadioClick = onRadioClick, onDownloadClick = onDownloadClick)
        }
    }
}

/**
 * Loads the image asynchronously from the given string, with no accessibility description.
 */
@Composable
fun ArtiThemeImage(image: String) {
    AsyncImage(model = image, contentDescription = null)
}

@Composable
fun ArtiThemeItem(
    theme: ThemeCardState,
    onRadioClick: (ThemeCardState) -> Unit,
    onDownloadClick: (ThemeCardState) -> Unit
) {
    Row {
        // Selecting the already selected theme again does nothing
        IconButton(onClick = { if (!theme.isSelected) onRadioClick(theme) }) {
            // Both the drawable and the tint follow isSelected, so a selected card shows the "on"
            // radio in the primary color.
            Icon(
                painter = painterResource(id = if (theme.isSelected) R.drawable.radio_theme_on else R.drawable.radio_theme_off),
                contentDescription = "Radio button",
                modifier = Modifier.size(24.dp),
                tint = if (theme.isSelected) ThemeLocals.colors.current.primary else ThemeLocals.colors.current.onSurfaceVariant
            )
        }

        // The shared downloadIcon lambda is the button content for every row.
        IconButton(onClick = { onDownloadClick(theme) }, content = downloadIcon)
    }
}
