package app.chat

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chatroom.ChatRoomActionHandler
import app.dispatch.ProfileNavigator
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.chat.component.ChatRoomEventHandler
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomScreen

/**
 * Destination content for the chat room's message list. The restored flag comes from the
 * back-stack entry's arguments and defaults to false when absent.
 */
@Composable
internal fun ChatMessagesRoute(
    hostChatRoomId: String,
    chatRoomId: String?,
    showDialog: (DialogState) -> Unit,
    context: Context,
    showSnackBar: (SnackbarMessage) -> Unit,
    profileFeature: ProfileNavigator,
    navController: NavHostController,
    openBrowser: (Intent) -> Unit,
    appFeature: ExternalLinkLauncher,
    entry: NavBackStackEntry,
) {
    val isMessagesRestored = entry.arguments?.getBoolean("is_messages_restored", false) ?: false
    // The event handler is rebuilt only when the context or the snack bar callback changed.
    val onEvent = remember(context, showSnackBar) { ChatRoomEventHandler(3, context) { showSnackBar(it as SnackbarMessage) } }
    // The action handler captures all four inputs, and a change in any of them replaces it.
    val onAction = remember(profileFeature, navController, openBrowser, appFeature) {
        ChatRoomActionHandler(profileFeature, navController, openBrowser, appFeature, 4)
    }
    // onSend is a kind-0 ChatEventHandler, which cancels this host room's notification. It is
    // keyed on the feature and the room id because the notification id comes from that id.
    val onSend = remember(appFeature, hostChatRoomId) { ChatEventHandler(appFeature, hostChatRoomId) }
    ChatRoomScreen(
        hostChatRoomId,
        chatRoomId,
        isMessagesRestored,
        showDialog,
        onEvent,
        onAction,
        onSend,
    )
}
