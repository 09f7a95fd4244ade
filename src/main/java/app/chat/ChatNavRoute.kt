package app.chat

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.utils.ComposeHelpers
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.fan.ExternalLinkLauncher

// Destination content for a nested chat room screen; `kind` selects which screen is shown.
class ChatNavRoute(
    val hostChatRoomId: String,
    val chatRoomId: String?,
    val onNavigateBack: (DialogState) -> Unit,
    val onOpenMedia: (SnackbarMessage) -> Unit,
    val navController: NavHostController,
    val appFeature: ExternalLinkLauncher,
    val kind: Int,
) {

    /**
     * Composes this destination. Kind 0 shows ArtiSettingsScreen and any other kind shows
     * the fan's chat settings. Both get the same room ids and callbacks.
     */
    @Composable
    fun Content(entry: NavBackStackEntry) {
        when (kind) {
            0 -> ComposeHelpers.ArtiSettingsScreen(
                hostChatRoomId,
                chatRoomId,
                onNavigateBack,
                onOpenMedia,
                navController,
                appFeature,
            )

            else -> ChatNavRoute(
                chatRoomId,
                hostChatRoomId,
                onNavigateBack,
                onOpenMedia,
                navController,
                appFeature,
            )
        }
    }
}
