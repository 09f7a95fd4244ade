/*
 * Takes both versions as parameters and pushes them into the view model as VersionInitialize. It
 * then draws them from state, so the view model's copy is what the fan sees. Navigation effects
 * such as OpenStore and Close go to onEvent.
 */
package com.mimeza.fromm.feature.fan.settings.screen.version

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar

/** The installed and the latest version; an update button while they differ. */
@Composable
fun VersionScreen(
    currentVersion: String,
    latestVersion: String,
    viewModel: VersionViewModel,
    onEvent: (VersionEffect.Navigation) -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The effect is also keyed on both versions, so new values from the caller re-send
    // VersionInitialize. It is kept apart from the collector so that this restart does not cancel
    // effect collection.
    LaunchedEffect(viewModel, currentVersion, latestVersion) {
        viewModel.handleAction(VersionInitialize(currentVersion, latestVersion))
    }
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { if (it is VersionEffect.Navigation) onEvent(it) }
    }
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Version") { viewModel.handleAction(ClickBack) }
        Column(Modifier.padding(16.dp)) {
            Text("Current version ${state.currentVersion}")
            if (state.latestVersion.isNotEmpty()) Text("Latest version ${state.latestVersion}")
            // The check is plain string equality, not version order. For example, current "1.2.0"
            // with latest "1.3.0" shows the button, and an equal latest hides it.
            if (state.latestVersion.isNotEmpty() && state.latestVersion != state.currentVersion) {
                Button(onClick = { viewModel.handleAction(ClickUpdate) }) { Text("Update") }
            }
        }
    }
}
