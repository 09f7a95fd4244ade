package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar

/** One row of the settings menu; a click opens [route] of the chat room graph. */
@Composable
private fun MenuRow(label: String, route: String, navController: NavHostController) {
    Text(
        label,
        Modifier.fillMaxWidth().clickable { navController.navigate(route) }.padding(16.dp).testTag(route),
    )
}

/**
 * The fan chat room's settings (chatRoomNavGraph "main"): the menu of the room's own settings,
 * each a destination of the same graph, and the room's media box.
 */
@Composable
fun ChatNavRoute(
    chatRoomId: String?,
    hostChatRoomId: String,
    showDialog: (DialogState) -> Unit,
    showSnackBar: (SnackbarMessage) -> Unit,
    navController: NavHostController,
    appFeature: ExternalLinkLauncher,
) {
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Chat settings") { navController.popBackStack() }
        MenuRow("Chat room name", "chatRoomName", navController)
        MenuRow("Nickname", "nickname", navController)
        MenuRow("Background", "background", navController)
        MenuRow("Translation", "translation", navController)
        MenuRow("Photos and videos", "mediaBox?tabName=image", navController)
        MenuRow("Voice messages", "mediaBox?tabName=audio", navController)
    }
}
