package com.mimeza.fromm.feature.fan.settings.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.feature.fan.settings.view.SettingsDefaultTopBar

/** The settings screens' top: the back bar and the screen's title under it. */
@Composable
internal fun SettingsTopBar(title: String, onBack: () -> Unit) {
    SettingsDefaultTopBar(onClickBack = onBack)
    Text(title, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleLarge)
}

/** One choice of a list: a radio button and its label; the whole row picks it. */
@Composable
internal fun SettingsRadioRow(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().selectable(selected, onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = null)
        Text(label, Modifier.padding(start = 16.dp))
    }
}
