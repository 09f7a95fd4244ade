/*
 * Draws the fan chat room's settings screen from FanChatSettingViewModel's state and sends every
 * tap back to it as an action. A LaunchedEffect keyed on the view model sends OnCreate first. It
 * then collects the view model's one-shot effects for as long as the screen is composed, turning
 * them into a back pop, snackbars, an app restart or an error dialog. Switches and buttons never
 * change what they show by themselves; they redraw only when new state arrives. The menu rows skip
 * the view model and navigate straight to routes of the same graph.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownError
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.AuthorizationFailedEffect
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.CancelDownload
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.CloseScreenEffect
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.FanChatSettingViewModel
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.NavigateToBack
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.OnClickBack
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.OnCreate
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.OnTogglePushEnabled
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.OnToggleShowOnlyMyMention
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.RefreshMessageList
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.RefreshRecentMessage
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.SettingMainState
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.ShowEntireMessageCanceled
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.ShowEntireMessageSuccess
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.StartDownload
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.UnknownExceptionEffect
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar

/** One row of the settings menu; a click opens [route] of the chat room graph. */
@Composable
private fun MenuRow(label: String, route: String, navController: NavHostController) {
    // The route doubles as the test tag, so tests find a row by strings such as "nickname" or, for
    // the media box, "mediaBox?tabName=image".
    Text(
        label,
        Modifier.fillMaxWidth().clickable { navController.navigate(route) }.padding(16.dp).testTag(route),
    )
}

/** One switch row of the settings. */
@Composable
private fun SwitchRow(label: String, checked: Boolean, tag: String, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The label's weight of 1 takes the spare width and pushes the switch to the row's end.
        Text(label, Modifier.weight(1f))
        // checked comes from the caller's state and onChange only reports the wanted value, so the
        // switch moves only once that state changes.
        Switch(checked = checked, onCheckedChange = onChange, modifier = Modifier.testTag(tag))
    }
}

/**
 * The fan chat room's settings (chatRoomNavGraph "main") over FanChatSettingViewModel: the room's
 * push and mention-only switches, refreshing its newest messages and restoring all of them, then
 * the menu of the room's own settings, each a destination of the same graph, and the room's media box.
 */
@Composable
fun ChatNavRoute(
    chatRoomId: String?,
    hostChatRoomId: String,
    showDialog: (DialogState) -> Unit,
    showSnackBar: (SnackbarMessage) -> Unit,
    navController: NavHostController,
    appFeature: ExternalLinkLauncher,
    viewModel: FanChatSettingViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The cast assumes the view model always publishes a SettingMainState; any other state type
    // throws a ClassCastException here.
    val settings = state as SettingMainState
    // Keyed on the view model, this runs once per view model instance and is not restarted by
    // recomposition; OnCreate is sent before collecting starts, and a null chatRoomId is sent as
    // an empty string.
    LaunchedEffect(viewModel) {
        // The loaded detail says whether every message is stored here already.
        viewModel.action(OnCreate(chatRoomId.orEmpty(), hostChatRoomId))
        viewModel.effects.collect {
            when (it) {
                // Both the close and back effects pop the graph's back stack; the top bar's back
                // reaches here only through OnClickBack.
                CloseScreenEffect, NavigateToBack -> navController.popBackStack()
                ShowEntireMessageSuccess -> showSnackBar(SnackbarMessage("All messages restored"))
                ShowEntireMessageCanceled -> showSnackBar(SnackbarMessage("Restore stopped"))
                RefreshMessageList -> showSnackBar(SnackbarMessage("Messages refreshed"))
                // A failed authorization is not shown to the user; the app restarts through the
                // launcher instead.
                AuthorizationFailedEffect -> appFeature.restartApp()
                UnknownExceptionEffect -> showDialog(UnknownError())
                else -> Unit
            }
        }
    }
    val detail = settings.chatRoomDetail
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Chat settings") { viewModel.action(OnClickBack) }
        // Each switch shows the stored value and sends the new one, e.g. turning notifications off
        // sends OnTogglePushEnabled(false).
        SwitchRow("Notifications", detail.chatRoomSettings.pushEnabled, "pushEnabled") { viewModel.action(OnTogglePushEnabled(it)) }
        SwitchRow("Only my mentions", detail.showOnlyMyMention, "showOnlyMyMention") { viewModel.action(OnToggleShowOnlyMyMention(it)) }
        // Disabled while isRecentMessageLoading is true, so a second refresh cannot be sent until
        // the first one finishes.
        TextButton(onClick = { viewModel.action(RefreshRecentMessage) }, Modifier.padding(8.dp), enabled = !settings.isRecentMessageLoading) {
            Text("Refresh recent messages")
        }
        when {
            // Order matters: a running restore wins, so while isEntireMessageLoading is true the
            // stop button shows even if isAllMessageSaved is false. The restore button needs
            // loading off and not all messages saved; otherwise only the notice text shows.
            settings.isEntireMessageLoading -> TextButton(onClick = { viewModel.action(CancelDownload) }, Modifier.padding(8.dp)) { Text("Stop restoring") }
            !detail.isAllMessageSaved -> TextButton(onClick = { viewModel.action(StartDownload) }, Modifier.padding(8.dp).testTag("restore")) {
                Text("Restore all messages")
            }
            else -> Text("All messages are on this device", Modifier.padding(16.dp))
        }
        MenuRow("Chat room name", "chatRoomName", navController)
        MenuRow("Nickname", "nickname", navController)
        MenuRow("Background", "background", navController)
        MenuRow("Translation", "translation", navController)
        // Both media rows open the one mediaBox destination and differ only in the tabName query
        // argument.
        MenuRow("Photos and videos", "mediaBox?tabName=image", navController)
        MenuRow("Voice messages", "mediaBox?tabName=audio", navController)
    }
}
