/*
 * Shows the artist theme list and routes its effects. One launched effect loads the themes for
 * currentVersion, sends ViewSetting, then collects effects for as long as the screen lives.
 * Navigation effects go to onNavEvent, and ShowError goes to showDialog as an unknown error. Every
 * other effect is held in a local variable that picks which alert to show. The download progress
 * dialog follows the state's isDialogVisible instead, so only the view model can close it.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.SettingsArtiThemeItem.DownloadableType
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownError
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar

/**
 * The artist themes (the default last): the applied one is checked, a theme not yet downloaded offers its
 * download, picking one asks before applying it. Leaving goes to [onNavEvent], errors to [showDialog].
 */
@Composable
internal fun ArtiThemeScreen(
    currentVersion: String,
    viewModel: ArtiThemeViewModel,
    onNavEvent: (ArtiThemeNavEvent) -> Unit,
    showDialog: (DialogState) -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Holds the effect whose alert is showing; null shows none, and a newer effect replaces the
    // one shown.
    var dialog by remember { mutableStateOf<MviEffect?>(null) }
    LaunchedEffect(viewModel) {
        // Both actions are sent in this order before collection begins; collect then suspends for
        // the rest of the effect.
        viewModel.handleAction(ArtiThemeAction.LoadThemes(currentVersion))
        viewModel.handleAction(ArtiThemeAction.ViewSetting)
        viewModel.effects.collect { effect ->
            when (effect) {
                is ArtiThemeNavEvent -> onNavEvent(effect)
                // Errors go to the shared dialog host passed in, not to the local alert.
                ShowError -> showDialog(UnknownError())
                else -> dialog = effect
            }
        }
    }
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Artist theme") { viewModel.handleAction(ArtiThemeAction.Back) }
        TextButton(onClick = { viewModel.handleAction(ArtiThemeAction.Help) }) { Text("About themes") }
        if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        LazyColumn(Modifier.fillMaxSize()) {
            items(state.themes) { theme ->
                val meta = theme.artiThemeInfo.metaData
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(
                        selected = state.selectedTheme?.artiThemeInfo?.metaData?.id == meta.id,
                        onClick = { viewModel.handleAction(ArtiThemeAction.ThemeClicked(theme)) },
                    )
                    Text(meta.name, Modifier.weight(1f).padding(start = 16.dp))
                    // Every downloadable type other than ALREADY_DOWNLOADED shows a Download
                    // button.
                    if (theme.downloadableType != DownloadableType.ALREADY_DOWNLOADED) {
                        TextButton(onClick = { viewModel.handleAction(ArtiThemeAction.DownloadTheme(theme)) }) { Text("Download") }
                    }
                }
            }
        }
    }
    if (state.isDialogVisible) {
        // onDismissRequest does nothing, so back or an outside tap keeps the dialog up. Only
        // Cancel sends CancelDownload, and the dialog goes when the view model clears
        // isDialogVisible.
        AlertDialog(
            onDismissRequest = {},
            text = { Text("Downloading the theme…") },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { viewModel.handleAction(ArtiThemeAction.CancelDownload) }) { Text("Cancel") } },
        )
    }
    // Each button clears dialog before acting, so the alert closes at once. Apply sends
    // ThemeSelected and More sends FetchUser to the view model. Update goes straight to
    // onNavEvent(RateApp) without passing through the view model.
    when (val d = dialog) {
        is ConfirmApplyTheme -> AlertDialog(
            onDismissRequest = { dialog = null },
            text = { Text("Apply ${d.theme.artiThemeInfo.metaData.name}? The app closes to change its icon.") },
            confirmButton = { TextButton(onClick = { dialog = null; viewModel.handleAction(ArtiThemeAction.ThemeSelected(d.theme)) }) { Text("Apply") } },
            dismissButton = { TextButton(onClick = { dialog = null }) { Text("Cancel") } },
        )
        is ShowUnavailableTheme -> AlertDialog(
            onDismissRequest = { dialog = null },
            text = { Text("${d.theme.artiThemeInfo.metaData.name} is not open to you.") },
            confirmButton = { TextButton(onClick = { dialog = null; viewModel.handleAction(ArtiThemeAction.FetchUser(d.theme)) }) { Text("More") } },
            dismissButton = { TextButton(onClick = { dialog = null }) { Text("Close") } },
        )
        is ShowThemeNotice -> AlertDialog(
            onDismissRequest = { dialog = null },
            text = { Text("${d.theme.artiThemeInfo.metaData.name} needs a newer version of the app.") },
            confirmButton = { TextButton(onClick = { dialog = null; onNavEvent(RateApp) }) { Text("Update") } },
            dismissButton = { TextButton(onClick = { dialog = null }) { Text("Close") } },
        )
        // Help has only OK, which just clears dialog; the else branch covers null and any effect
        // without an alert.
        ShowHelp -> AlertDialog(
            onDismissRequest = { dialog = null },
            text = { Text("A theme changes the app's icon, splash and colours. Download it, then pick it.") },
            confirmButton = { TextButton(onClick = { dialog = null }) { Text("OK") } },
        )
        else -> Unit
    }
}
