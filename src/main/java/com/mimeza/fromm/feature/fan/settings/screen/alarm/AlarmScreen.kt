/*
 * Shows the message-preview switch and wires it to AlarmViewModel. On first composition it sends
 * OnLaunch with the passed value, then forwards only Back effects to the caller. The switch
 * reflects the view model's state and sends each toggle as OnAlarmChecked.
 */
package com.mimeza.fromm.feature.fan.settings.screen.alarm

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar

/** The message preview switch of the notifications, opened on [isPreviewed]. */
@Composable
fun AlarmScreen(viewModel: AlarmViewModel, isPreviewed: Boolean, action: (Back) -> Unit) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        // The launch action is sent before collection starts. Collection then suspends for as long
        // as the effect lives, and effects other than Back are dropped.
        viewModel.handleAction(OnLaunch(isPreviewed))
        viewModel.effects.collect { if (it is Back) action(it) }
    }
    Column(Modifier.fillMaxSize()) {
        // The back arrow only sends Back to the view model; the screen leaves once the view model
        // returns a Back effect to the collector above.
        SettingsTopBar("Notifications") { viewModel.handleAction(Back.INSTANCE) }
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("Message preview", Modifier.weight(1f))
            Switch(checked = state.isAlarmPreviewed, onCheckedChange = { viewModel.handleAction(OnAlarmChecked(it)) })
        }
    }
}
