package app.chat

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import media.UploadMediaManager
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomScreen

class ChatRoomRoute(
    private val channelUrl: String,
    private val userId: String,
    private val chatRoom: UploadMediaManager,
    private val onNavigate: (DialogState) -> Unit,
    private val context: Context,
    private val onMessage: (SnackbarMessage) -> Unit,
    private val host: NavHostController,
    private val appState: ExternalLinkLauncher,
) {
    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        // Values handed back by other screens through the saved state handle (the settings set
        // this one after restoring every message, the upload screens the images or video to send).
        val isMessagesRestored by backStackEntry.savedStateHandle.getStateFlow("is_messages_restored", false).collectAsStateWithLifecycle()

        val selectedImages by backStackEntry.savedStateHandle.getStateFlow<List<String>?>("imageUris", null).collectAsStateWithLifecycle()

        val videoUri by backStackEntry.savedStateHandle.getStateFlow<String?>("videoUri", null).collectAsStateWithLifecycle()

        ChatRoomScreen(
            channelUrl,
            userId,
            isMessagesRestored,
            selectedImages,
            videoUri,
            {
                backStackEntry.savedStateHandle["imageUris"] = null
                backStackEntry.savedStateHandle["videoUri"] = null
            },
            chatRoom,
            onNavigate,
            navigate = { host.navigate(it) },
            // The room is the graph's start: backing out of it closes the artist chat.
            onBack = { if (!host.popBackStack()) (context as? Activity)?.finish() },
            onUnauthorized = { appState.restartApp() },
        )
    }
}
