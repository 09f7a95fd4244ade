/*
 * Provides the artist chat room's settings screen and the row layout it is built from. The screen
 * sends LoadChatRoomDetail once per view model and then collects effects in the same coroutine. A
 * finished restore reaches the chat room below through the previous back-stack entry's
 * SavedStateHandle rather than a return value. Rows that navigate get a click handler and the two
 * control rows do not. The push and restore controls stay disabled until a detail with a non-empty
 * id has been loaded.
 */
package app.compose.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownError
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ArtiSettingsEffect
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ArtiSettingsViewModel
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.CancelRestoringEntireMessages
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.LoadChatRoomDetail
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.OnTogglePushEnabled
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.RestoreMessages

/**
 * Being an object, its members are reached as ComposeHelpers.ArtiSettingsScreen, while SettingRow
 * stays private to it.
 */
object ComposeHelpers {
    /**
     * The artist chat graph's "main" destination: the room's settings. Its rows open the room name,
     * the translation settings and the media box of the graph; the push switch and the restore of
     * every message go through [ArtiSettingsViewModel]. A lost session restarts the app.
     */
    @Composable
    fun ArtiSettingsScreen(
        hostChatRoomId: String,
        chatRoomId: String?,
        showDialog: (DialogState) -> Unit,
        showSnackBar: (SnackbarMessage) -> Unit,
        navController: NavHostController,
        appFeature: ExternalLinkLauncher,
        viewModel: ArtiSettingsViewModel = hiltViewModel(),
    ) {
        // uiState is collected with lifecycle awareness, so collection pauses while the screen is
        // stopped.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        LaunchedEffect(viewModel) {
            // chatRoomId is handed on as it is, null included.
            viewModel.handleIntent(LoadChatRoomDetail(chatRoomId, hostChatRoomId))
            viewModel.effects.collect {
                when (it) {
                    // Only the two named effects have their own handling; every other effect type
                    // ends in the unknown-error dialog.
                    ArtiSettingsEffect.Unauthorized -> appFeature.restartApp()
                    // The chat room under the settings reads its messages again.
                    ArtiSettingsEffect.MessagesRestored ->
                        navController.previousBackStackEntry?.savedStateHandle?.set("is_messages_restored", true)
                    else -> showDialog(UnknownError())
                }
            }
        }
        Column(Modifier.fillMaxSize()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Back pops the graph directly without going through the view model.
                IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                Text(stringResource(R.string.chat_settings_settings), style = MaterialTheme.typography.titleMedium)
            }
            SettingRow({ navController.navigate("chatRoomName") }) { Text(stringResource(R.string.chat_settings_room)) }
            SettingRow({ navController.navigate("translation") }) { Text(stringResource(R.string.chat_settings_translation)) }
            // This row shows only an icon and opens mediaBox with no tabName argument.
            SettingRow({ navController.navigate("mediaBox") }) { Icon(Icons.Filled.PhotoLibrary, contentDescription = null) }
            SettingRow(null) {
                Text(stringResource(R.string.chat_settings_push_alarm), Modifier.weight(1f))
                // Enabled only once the detail has a non-empty id; while id is "" the switch is
                // greyed out but still shows whatever pushEnabled the empty detail holds.
                Switch(
                    checked = state.chatRoomDetail.chatRoomSettings.pushEnabled,
                    onCheckedChange = { viewModel.handleIntent(OnTogglePushEnabled(it)) },
                    enabled = state.chatRoomDetail.id.isNotEmpty(),
                )
            }
            // Every message of the room onto the device: shown while it runs (cancellable), done once all are stored.
            SettingRow(null) {
                Icon(Icons.Filled.CloudDownload, contentDescription = null)
                Spacer(Modifier.weight(1f))
                // The restore switch can only be turned on: onCheckedChange acts only when it is
                // true, and once isAllMessagesSaved is true the switch is disabled. Example: saved
                // false with id "r1" gives an enabled switch that sends RestoreMessages.instance
                // when tapped.
                when {
                    // While a restore runs, a spinner and a cancel button replace the switch.
                    state.isEntireMessageLoading -> {
                        CircularProgressIndicator()
                        IconButton(onClick = { viewModel.handleIntent(CancelRestoringEntireMessages) }) { Icon(Icons.Filled.Close, contentDescription = null) }
                    }
                    else -> Switch(
                        checked = state.isAllMessagesSaved,
                        onCheckedChange = { if (it) viewModel.handleIntent(RestoreMessages.instance) },
                        enabled = !state.isAllMessagesSaved && state.chatRoomDetail.id.isNotEmpty(),
                    )
                }
            }
        }
    }

    @Composable
    private fun SettingRow(onClick: (() -> Unit)?, content: @Composable RowScope.() -> Unit) {
        // A null onClick leaves the row without clickable, so it gets no ripple and no click
        // semantics.
        val modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
        Row(modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically, content = content)
        // The divider is emitted after the Row into the caller's Column, so every row, clickable
        // or not, is followed by one.
        HorizontalDivider()
    }
}
