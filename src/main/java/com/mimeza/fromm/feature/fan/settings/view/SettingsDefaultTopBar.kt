/*
 * Holds two building blocks shared by the settings screens. The first is a top bar with only a
 * back arrow that calls onClickBack. The second is a clickable list row with a title and an
 * optional description. Both apply the caller's modifier first and then add their own full width
 * and padding.
 */
package com.mimeza.fromm.feature.fan.settings.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The settings screens' top bar: the back button. */
@Composable
fun SettingsDefaultTopBar(modifier: Modifier = Modifier, onClickBack: () -> Unit) {
    Row(modifier.fillMaxWidth().padding(4.dp)) {
        IconButton(onClick = onClickBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back") }
    }
}

/** One row of a settings list: its title, a description under it when there is one. */
@Composable
fun SettingsSmallItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String = "",
    onClick: () -> Unit = SettingsSmallItemNoOpClick,
) {
    // clickable comes before padding, so the whole padded row reacts to taps, not just the text
    // area.
    Column(modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.bodyLarge)
        // Without a description the row shows the title alone.
        if (description.isNotEmpty()) Text(description, style = MaterialTheme.typography.bodyMedium)
    }
}
